package de.dravirix.app;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.components.ActivityIndicatorComponent;
import de.dravirix.app.components.AnimationContainerComponent;
import de.dravirix.app.components.AsyncSectionComponent;
import de.dravirix.app.components.AutoCompleteSearchComponent;
import de.dravirix.app.components.BackgroundImageContainerComponent;
import de.dravirix.app.components.BarButtonComponent;
import de.dravirix.app.components.BarcodeComponent;
import de.dravirix.app.components.ButtonComponent;
import de.dravirix.app.components.CompoundButtonComponent;
import de.dravirix.app.components.ConstraintsGroupComponent;
import de.dravirix.app.components.CountdownTimerComponent;
import de.dravirix.app.components.DateRangeSelectorComponent;
import de.dravirix.app.components.ErrorComponent;
import de.dravirix.app.components.ExpandableLabelComponent;
import de.dravirix.app.components.ExtendedGroupComponent;
import de.dravirix.app.components.FloatingActionButtonComponent;
import de.dravirix.app.components.GoogleWalletComponent;
import de.dravirix.app.components.GroupComponent;
import de.dravirix.app.components.HtmlLabelComponent;
import de.dravirix.app.components.ImageComponent;
import de.dravirix.app.components.ImageGalleryComponent;
import de.dravirix.app.components.LabelComponent;
import de.dravirix.app.components.LineComponent;
import de.dravirix.app.components.LocationRangeSelectorComponent;
import de.dravirix.app.components.LoginPageComponent;
import de.dravirix.app.components.LottieComponent;
import de.dravirix.app.components.MapComponent;
import de.dravirix.app.components.MenuItemComponent;
import de.dravirix.app.components.NewsWebViewComponent;
import de.dravirix.app.components.PageComponent;
import de.dravirix.app.components.PunchedHolesComponent;
import de.dravirix.app.components.RatingComponent;
import de.dravirix.app.components.ReplaceContainerComponent;
import de.dravirix.app.components.SearchResultTextComponent;
import de.dravirix.app.components.SectionDialogComponent;
import de.dravirix.app.components.SpacerComponent;
import de.dravirix.app.components.SpinnerComponent;
import de.dravirix.app.components.StackedGroupComponent;
import de.dravirix.app.components.SubcategorySelectorComponent;
import de.dravirix.app.components.TabContainerComponent;
import de.dravirix.app.components.TestDummyComponent;
import de.dravirix.app.components.TextFieldComponent;
import de.dravirix.app.components.ThreeStateCheckboxComponent;
import de.dravirix.app.components.TicketImageContainer;
import de.dravirix.app.components.ToggleImageComponent;
import de.dravirix.app.components.ToolbarComponent;
import de.dravirix.app.components.VenueDirectionAccordionComponent;
import de.dravirix.app.components.VoucherComponent;
import de.dravirix.app.components.WebViewComponent;
import de.dravirix.app.components.bottomNavigation.BottomNavigationComponent;
import de.dravirix.app.components.listcomponent.ListComponent;
import de.dravirix.app.components.sortablelist.SortableListComponent;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.Log;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Maps section keys to component classes. The registry is built once in the constructor from the
 * fixed list in getAllComponents and each class's TemplateName annotation.
 */
public class ComponentFactory {

	private static final String TAG = "ComponentFactory";
	@Inject Context appContext;

	private final Map<String, Class<? extends Component>> components;

	public ComponentFactory() {
		components = new ConcurrentHashMap<>();

		// Injection must run before registration because the registration error path reads
		// appContext for crash reporting.
		Injector.INSTANCE.getApplicationComponent()
		                 .inject(this);

		List<Class<? extends Component>> classes = getAllComponents();
		registerComponents(classes);

	}

	/**
	 * Returns null after logging when no class is registered for the section key or creation
	 * fails. Lookup uses getKey, while the message shows getTemplate.
	 */
	public Component build(Context context, Section section, Component parent) {

		Component component = createComponent(context, section, parent);
		if (component != null) {
			return component;
		}

		final String message = String.format("No component implementation for section '%s' found.", section.getTemplate());
		Log.e(TAG, message);

		return null;

	}

	private void registerComponents(List<Class<? extends Component>> classes) {
		for (Class<? extends Component> clazz : classes) {
			// check the annotation
			try {
				// get the template name
				TemplateName ann  = clazz.getAnnotation(TemplateName.class);
				// A class without TemplateName makes ann null, so this throws. The catch below
				// skips that class and keeps registering the rest.
				String[]     vals = ann.value();
				for (String val : vals) {
					// If two classes list the same key, the one later in getAllComponents wins,
					// since put overwrites.
					components.put(val, clazz);
				}
			} catch (Exception | Error ex) {
				Log.e(TAG, "register component :'"+clazz+"'",ex);
				CrashlyticsUtils instance = CrashlyticsUtils.getInstance(appContext);
				if(instance != null){
					instance.logException(ex);
				}else{
					Log.e(TAG,"register component '"+clazz+"'",ex);
				}
			}
		}
	}

	public Map<String, Class<? extends Component>> getRegisteredComponents() {
		// Read-only view of the live map, not a snapshot.
		return Collections.unmodifiableMap(components);
	}

	public boolean hasComponent(String sectionKey) {
		return components.containsKey(sectionKey);
	}

	public Component createComponent(Context context, Section section, Component parent) {

		// Keyed by section key; an unknown key yields null rather than an exception.
		Class<? extends Component> clazz = components.get(section.getKey());
		if (clazz == null) {
			return null;
		}

		return createComponent(context,section,parent,clazz);

	}


	@SuppressWarnings("unchecked")
	private Component createComponent(Context context, Section section, Component parent, Class<? extends Component> clazz) {

		try {
			if (AbstractComponent.class.isAssignableFrom(clazz)) {
				// A "-1" ID is only logged; creation still continues.
				if ("-1".equals(section.getId())) {
					Log.e(TAG, "Section without ID " + section.toStringShort());
				}
				if (MVVMComponentI.class.isAssignableFrom(clazz)) {
					//try to use a viewmodel if there is one
					String viewModelClassName = getViewModelClassName(clazz);
					//get viewmodel for clazz
					String key = section.getKey() + "_" + section.getId();
					// The ViewModel class must exist under the getViewModelClassName convention;
					// otherwise the exception is caught below and null is returned.
					Class<? extends ViewModel> einsClass = (Class<? extends ViewModel>) Class.forName(viewModelClassName);
					// MVVM components need a FragmentActivity context; any other context throws
					// ClassCastException here and yields null.
					FragmentActivity fragmentActivity = (FragmentActivity) context;
					Object           anyClass          = new ViewModelProvider(fragmentActivity).get(key, einsClass);
					if (anyClass instanceof AbstractViewModel) {
						AbstractViewModel abstractViewModel = (AbstractViewModel) anyClass;
						abstractViewModel.setKey(key);
					}
					// getDeclaredConstructor matches exact parameter types, so the component must
					// declare a constructor whose second parameter is exactly the ViewModel's
					// runtime class.
					Class<?>   einsClassA  = anyClass.getClass();
					Constructor<? extends Component> constructor = clazz.getDeclaredConstructor(Context.class, einsClassA, Section.class, Component.class);
					return constructor.newInstance(context, anyClass, section, parent);
				} else {
					//for components that have no viewmodel
					Constructor<? extends Component> constructor = clazz.getDeclaredConstructor(Context.class, Section.class, Component.class);
					return constructor.newInstance(context, section, parent);
				}
			} else {
				// Classes outside AbstractComponent need an accessible no-argument constructor and
				// never receive the section or parent.
				return clazz.newInstance();
			}
		} catch (Exception e) {
			// Only Exception is caught here; an Error thrown during construction reaches the
			// caller.
			Log.e(TAG, "Cannot create component for section "+section, e);
		}
		return null;
	}

	/**
	 * For example, de.dravirix.app.components.LabelComponent maps to
	 * de.dravirix.app.components.viewmodel.LabelComponentViewModel.
	 */
	public String getViewModelClassName(Class<? extends Component> clazz) {
		return clazz.getPackage()
		            .getName() + ".viewmodel." + clazz.getSimpleName() + "ViewModel";
	}

	/**
	 * List order matters: for duplicate template names the later class overrides the earlier one.
	 */
	private List<Class<? extends Component>> getAllComponents() {
		List<Class<? extends Component>> classes = new ArrayList<>();

		//for auto registering the components
		classes.add(AsyncSectionComponent.class);
		classes.add(ReplaceContainerComponent.class);
		classes.add(ButtonComponent.class);
		classes.add(GroupComponent.class);
		classes.add(AnimationContainerComponent.class);
		classes.add(ImageComponent.class);
		classes.add(LabelComponent.class);
		classes.add(ListComponent.class);
		classes.add(MenuItemComponent.class);
		classes.add(PageComponent.class);
		classes.add(PunchedHolesComponent.class);
		classes.add(SpacerComponent.class);
		classes.add(LineComponent.class);
		classes.add(StackedGroupComponent.class);
		classes.add(RatingComponent.class);
		classes.add(TabContainerComponent.class);
		classes.add(TextFieldComponent.class);
		classes.add(ToolbarComponent.class);
		classes.add(BarButtonComponent.class);
		classes.add(FloatingActionButtonComponent.class);
		classes.add(ErrorComponent.class);
		classes.add(DateRangeSelectorComponent.class);
		classes.add(CompoundButtonComponent.class);
		classes.add(ThreeStateCheckboxComponent.class);
		classes.add(ImageGalleryComponent.class);
		classes.add(HtmlLabelComponent.class);
		classes.add(ExpandableLabelComponent.class);
		classes.add(BackgroundImageContainerComponent.class);
		classes.add(VenueDirectionAccordionComponent.class);
		classes.add(MapComponent.class);
		classes.add(BarcodeComponent.class);
		classes.add(LocationRangeSelectorComponent.class);
		classes.add(TicketImageContainer.class);
		classes.add(AutoCompleteSearchComponent.class);
		classes.add(SearchResultTextComponent.class);
		classes.add(ExtendedGroupComponent.class);
		classes.add(SpinnerComponent.class);
		classes.add(WebViewComponent.class);
		classes.add(ActivityIndicatorComponent.class);
		classes.add(CountdownTimerComponent.class);
		classes.add(NewsWebViewComponent.class);
		classes.add(LottieComponent.class);
		classes.add(LoginPageComponent.class);
		classes.add(SubcategorySelectorComponent.class);
		classes.add(SectionDialogComponent.class);
		classes.add(ConstraintsGroupComponent.class);
		classes.add(VoucherComponent.class);
		classes.add(SortableListComponent.class);
		classes.add(ToggleImageComponent.class);
		classes.add(GoogleWalletComponent.class);
		classes.add(BottomNavigationComponent.class);
		classes.add(TestDummyComponent.class);
		return classes;
	}

	public List<Class<?>> getAllComponentClasses() {
		List<Class<?>> classList = new ArrayList<>();
		// Returns a new mutable list on each call; changing it does not affect the registry.
		classList.addAll(getAllComponents());
		return classList;
	}

	@Override
	public String toString() {
		return TAG + ": registered Components : " + components.size();
	}

}
