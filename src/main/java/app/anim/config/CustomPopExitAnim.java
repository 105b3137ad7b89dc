/*
 * Animation set with custom enter, exit and pop-exit resources; only the pop-enter animation is
 * zero.
 */
package app.anim.config;

import com.fastfish.wifiapp.R;

import animator.AnimationConfig;

public final class CustomPopExitAnim extends AnimationConfig
{
	public CustomPopExitAnim()
	{
		enter = R.anim.h_fragment_enter_custom;
		exit = R.anim.h_fragment_exit_custom;
		popEnter = 0;
		popExit = R.anim.h_fragment_pop_exit_custom;
	}
}
