/*
 * Runs jetifier with its default config over each input/output AAR pair given on the command line,
 * then prints how many of those libraries the rewrite changed.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File; import java.util.HashSet; import java.util.Set;
public class Jetify {   // java -cp <jetifier-processor + deps> Jetify.java in.aar out.aar [...]
    public static void main(String[] args) {
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
            false /*reversedMode*/, false /*rewritingSupportLib*/, true /*useFallbackIfTypeIsMissing*/,
            false /*allowAmbiguousPackages*/, false /*stripSignatures*/, null /*dataBindingVersion*/);
        Set<FileMapping> files = new HashSet<>();
        // Arguments are read as (input, output) pairs, so a trailing unpaired argument is ignored;
        // for example, three arguments yield one mapping.
        for (int i = 0; i + 1 < args.length; i += 2) files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        System.out.println("jetifier: rewrote " + p.transform2(files, true, false).getNumberOfLibsModified() + " of " + files.size() + " AARs");
    }
}
