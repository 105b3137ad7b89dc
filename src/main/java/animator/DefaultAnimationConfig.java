package animator;

import com.fastfish.wifiapp.R;

/**
 * The activity's default transitions: a screen slides up when opened and down when popped; the
 * screen below does not move.
 */
public final class DefaultAnimationConfig extends AnimationConfig {
    public DefaultAnimationConfig() {
        super(R.anim.v_fragment_enter, R.anim.v_fragment_exit, 0, 0);
    }
}
