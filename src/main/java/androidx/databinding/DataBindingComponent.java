package androidx.databinding;

/**
 * Written by hand in place of the data-binding compiler's output: the app's layouts declare no
 * binding adapters, so the component has no getters.
 */
public interface DataBindingComponent {
}
