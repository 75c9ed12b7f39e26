// Stand-in for the data-binding runtime's DataBindingComponent (the served library 1.3.1 lacks
// setLifecycleOwner): the marker type passed through binding calls; it carries nothing here.
package android.databinding;

public interface DataBindingComponent {
}
