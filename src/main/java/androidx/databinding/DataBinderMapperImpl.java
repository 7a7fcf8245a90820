package androidx.databinding;

/** The mapper DataBindingUtil uses: merges the mappers of the modules that have binding layouts. */
class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralberel.sli.DataBinderMapperImpl());
  }
}
