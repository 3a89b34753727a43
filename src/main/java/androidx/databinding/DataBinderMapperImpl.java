/*
 * Registers the app's mapper in the merged mapper when constructed, so data binding lookups reach
 * the app's bindings.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads. The data binding compiler generates it per app; it adds the
 * app's mapper, which in turn adds the library's base adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.dravirix.app.DataBinderMapperImpl());
  }
}
