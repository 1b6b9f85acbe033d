package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, which the data-binding compiler generates for an
 * app: it hands every layout to the app's own mapper, com.android.zero.DataBinderMapperImpl (which
 * brings in the base adapters' mapper through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.android.zero.DataBinderMapperImpl());
  }
}
