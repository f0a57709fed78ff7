package androidx.databinding;

/**
 * The mapper DataBindingUtil asks for bindings: it merges the app module's mapper (and, through
 * it, the libraries' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.is.android.DataBinderMapperImpl());
  }
}
