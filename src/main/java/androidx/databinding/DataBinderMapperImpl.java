package androidx.databinding;

/**
 * The mapper DataBindingUtil asks (the binding compiler writes it in the app): merges the mappers
 * of the app's binding packages.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calberio.search.DataBinderMapperImpl());
    addMapper(new com.calberio.android.mticket.qrcode.DataBinderMapperImpl());
  }
}
