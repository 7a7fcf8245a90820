// Stand-in for the androidx data binding runtime (databinding-runtime), which is not served.
package androidx.databinding;

/** Marker for the component handed to bindings; this app has no custom adapter instances. */
public interface DataBindingComponent {
}
