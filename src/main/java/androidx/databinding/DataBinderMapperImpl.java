package androidx.databinding;

/**
 * The mapper the data binding compiler generates for the application module.
 * DataBindingUtil loads this class by name and asks it for every binding; it hands the
 * app's layouts to com.cydenex.mCamView2.DataBinderMapperImpl, which in turn adds the
 * library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cydenex.mCamView2.DataBinderMapperImpl());
  }
}
