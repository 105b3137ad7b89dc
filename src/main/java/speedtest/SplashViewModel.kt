package speedtest

import androidx.lifecycle.ViewModel

/**
 * The splash's view model: the receiver its countdown actions are created for.
 */
class SplashViewModel : ViewModel()
