package reports

import androidx.fragment.app.Fragment

/**
 * Written from its name alone: only the screens' component names it (an inject entry point), so
 * it is the plainest fragment.
 */
class ReportsFragment : Fragment()
