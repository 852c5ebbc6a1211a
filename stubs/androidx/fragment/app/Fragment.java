// Stand-in for AndroidX's Fragment, which the reachable registries do not serve: the platform Fragment,
// managed by AppCompatActivity.getSupportFragmentManager() (the platform FragmentManager).
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
