package androidx.databinding;

/** Stands in for the top-level mapper that the data-binding compiler generates; DataBindingUtil loads it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brinora.DataBinderMapperImpl());
    }
}
