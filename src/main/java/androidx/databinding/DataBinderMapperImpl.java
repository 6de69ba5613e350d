package androidx.databinding;

/**
 * Written by hand in place of the data-binding compiler's output: DataBindingUtil loads this class
 * by name and finds the app's binding classes through the mapper it joins.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.altador.casttv.DataBinderMapperImpl());
  }
}
