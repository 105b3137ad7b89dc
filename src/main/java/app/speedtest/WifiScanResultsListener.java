/*
 * Turns a batch of scan results into the WiFi list. It drops entries with no SSID, keeps the first
 * result for each SSID, sorts the rest with ScanResultComparator and submits them to the
 * fragment's adapter. The refresh indicator is finished first on every call, whatever the results.
 */
package app.speedtest;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.wifi.scan.ScanResultsListener;
import app.databinding.FragmentWifiScanBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import t2.ScanResultComparator;

public final class WifiScanResultsListener implements ScanResultsListener {
    public WifiScanResultsListener(WifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScanResults(List scanResults) {
        WifiFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(scanResults, "scanResults");

        ((FragmentWifiScanBinding) fragment.getBinding()).refreshLayout.finishRefresh();

        List scanResults2;
        // An empty batch skips filtering and yields an empty list.
        if (scanResults.isEmpty()) {
            scanResults2 = new ArrayList();
        } else {
            List<Object> list = new ArrayList<>();

            Iterator iterator = scanResults.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                String str = ((ScanResult) next).SSID;
                boolean z = false;
                // Results whose SSID is null or empty are left out.
                if (!(str == null || str.length() == 0)) {
                    z = true;
                }
                if (z) {
                    list.add(next);
                }
            }

            // Set.add returns false for an SSID already seen, so only the first result per name
            // survives. For SSIDs Home, Home, Cafe, the output is the first Home, then Cafe.
            Set<String> set = new HashSet<>();
            ArrayList<Object> arrayList = new ArrayList<>();
            Iterator<Object> it = list.iterator();
            while (it.hasNext()) {
                Object next2 = it.next();
                String ssid = ((ScanResult) next2).SSID;
                if (set.add(ssid)) {
                    arrayList.add(next2);
                }
            }

            Comparator<Object> multiComparator = new ScanResultComparator();
            // A list of zero or one result needs no sorting and is copied as it is. Larger lists
            // are sorted as an array and wrapped with Arrays.asList.
            if (arrayList.size() <= 1) {
                scanResults2 = CollectionsKt.toList(arrayList);
            } else {
                Object[] array = arrayList.toArray(new Object[0]);
                Intrinsics.checkNotNullParameter(array, "<this>");
                if (array.length > 1) {
                    Arrays.sort(array, multiComparator);
                }

                List asList = Arrays.asList(array);
                Intrinsics.checkNotNullExpressionValue(asList, "asList(this)");
                scanResults2 = asList;
            }
        }

        // A non-empty result replaces the adapter's list, while an empty one leaves the previous
        // results showing.
        if (!scanResults2.isEmpty()) {
            fragment.getAdapter().submitList(scanResults2);
        }

        // setStateViewEnable(true) and submitList(null) run only when the adapter holds nothing at all.
        if (fragment.getAdapter().getItems().isEmpty()) {
            fragment.getAdapter().setStateViewEnable(true);
            fragment.getAdapter().submitList(null);
        }
    }

    public final WifiFragment fragment;
}
