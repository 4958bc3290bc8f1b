package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it hands each layout on to the project's own
 * mappers, which add the mappers they depend on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.alrelio.threesixty.DataBinderMapperImpl());
        addMapper(new alrelio.base.sdk.DataBinderMapperImpl());
        addMapper(new alrelio.consumer.mirrortestsdk.DataBinderMapperImpl());
    }
}
