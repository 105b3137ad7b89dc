/*
 * Animation set with custom enter and exit resources; both pop animations are set to zero.
 */
package app.anim.config;

import com.fastfish.wifiapp.R;

import animator.AnimationConfig;

public final class CustomEnterExitAnim extends AnimationConfig
{
	public CustomEnterExitAnim()
	{
		enter = R.anim.a_fragment_enter_custom;
		exit = R.anim.a_fragment_exit_custom;
		popEnter = 0;
		popExit = 0;
	}

}
