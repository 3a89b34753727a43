/*
 * Holds a list's rows and its paging state. bindData reads the first nextPageUrl from the section
 * binding and gives the adapter the subsections plus every page row loaded so far. loadNextPage
 * fetches the section at nextPageUrl off the main thread, appends its subsections and takes the
 * following URL from the page's model. A new section or onCleared cancels a running load, and a
 * new section also drops the loaded pages.
 */
package de.dravirix.app.components.listcomponent.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.R;
import de.dravirix.app.bus.HandleErrorEvent;
import de.dravirix.app.components.listcomponent.ComponentsAdapter;
import de.dravirix.app.components.listcomponent.contexthandler.ListComponentInterface;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Rows of a list component: the section's subsections followed by the rows of every page loaded
 * while scrolling. A page is a section loaded from nextPageUrl; its subsections are the new rows
 * and its model's "nextPageUrl" names the page after it.
 */
public class ListComponentViewModel extends AbstractViewModel {

    private static final PropertyDefinition BINDING_NEXT_PAGE_URL = PropertyDefinition.binding("nextPageUrl", PropertyType.URL,
            "URL of the section holding the next rows; its model's nextPageUrl names the page after it");
    private static final PropertyDefinition STYLE_REFRESHABLE = PropertyDefinition.style("refreshable", PropertyType.BOOLEAN,
            "true, if the list can be pulled down to reload");
    private static final String MODEL_NEXT_PAGE_URL = "nextPageUrl";

    @Inject
    SectionLoader sectionLoader;

    /**
     * These observable fields are read by the data-bound layouts; hasAdapterAnimation is switched
     * on once a page is appended.
     */
    public final ObservableBoolean hasAdapterAnimation = new ObservableBoolean();
    public final ObservableField<RecyclerView.ItemDecoration> itemDecoration = new ObservableField<>();
    public final ObservableInt scrollPosition = new ObservableInt(0);
    public final ObservableBoolean clipToPadding = new ObservableBoolean(true);

    private ComponentsAdapter adapter;
    private ListComponentInterface contextHandler;
    private Binding nextPageUrlBinding;
    private String nextPageUrl;
    /**
     * Once a page has arrived, nextPageUrl comes from the latest page instead of the section
     * binding.
     */
    private boolean pagesLoaded = false;
    /**
     * Page rows are kept here as well as in the adapter, so bindData can rebuild the full row list
     * after the section updates.
     */
    private final List<Section> pageRows = new ArrayList<>();
    /**
     * Non-null and not disposed while a page request is running; it is set to null again on
     * completion or error.
     */
    private Disposable pageDisposable;

    public ListComponentViewModel() {
        super();
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    public void setContextHandler(ListComponentInterface contextHandler) {
        this.contextHandler = contextHandler;
    }

    @Override
    public int getResourceId() {
        return isRefreshable() ? R.layout.list_component_swipe_refresh_view : R.layout.list_component_view;
    }

    public boolean isRefreshable() {
        return Type.asBool(getStyle(STYLE_REFRESHABLE.getName(), deviceInfo), false);
    }

    @Override
    protected void setupBindings() {
        super.setupBindings();
        // This must run before bindData, which reads nextPageUrlBinding without a null check.
        nextPageUrlBinding = getSection().binding(BINDING_NEXT_PAGE_URL.getName());
    }

    /**
     * A new section starts over at its first page.
     */
    @Override
    public void setSection(Section section) {
        // Cancelling the load keeps rows from the old section's pages from being appended after
        // they were cleared.
        if (section != null && isNewSection(section)) {
            cancelPageLoad();
            pageRows.clear();
            pagesLoaded = false;
        }
        super.setSection(section);
    }

    @Override
    public void bindData(Environment env) {
        if (getSection() == null) {
            return;
        }
        if (!pagesLoaded) {
            // Before any page has arrived, each bind rereads the URL from the binding. Afterwards
            // it is no longer overwritten, so a rebind does not restart paging at the first page.
            nextPageUrl = nextPageUrlBinding.getString(env);
        }
        if (adapter != null) {
            adapter.setSections(getRows());
        }
    }

    private List<Section> getRows() {
        List<Section> rows = new ArrayList<>(getSection().getSubsections());
        rows.addAll(pageRows);
        return rows;
    }

    public boolean hasNextPage() {
        return StringUtil.isNotEmpty(nextPageUrl);
    }

    public void loadNextPage() {
        // Returns without effect when no next page is known or a request is already running, so
        // repeated scroll callbacks start only one load.
        if (!hasNextPage() || (pageDisposable != null && !pageDisposable.isDisposed())) {
            return;
        }
        // The URL is copied, so the request and its log message keep it even after nextPageUrl
        // moves on.
        final String url = nextPageUrl;
        pageDisposable = sectionLoader.loadSection(url, false)
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(page -> {
                    pagesLoaded = true;
                    // A page without a model ends paging; otherwise the model's nextPageUrl value
                    // decides whether another page follows.
                    nextPageUrl = page.getModel() != null ? Type.asString(page.getModel().get(MODEL_NEXT_PAGE_URL)) : null;
                    List<Section> rows = page.getSubsections();
                    // Rows are stored before the adapter is told, so a later bindData keeps them.
                    pageRows.addAll(rows);
                    if (adapter != null) {
                        hasAdapterAnimation.set(true);
                        adapter.addSections(rows);
                    }
                }, error -> {
                    Log.w(TAG, "loading page " + url + " failed", error);
                    // Clearing the disposable lets the retry below, or the next scroll, start a
                    // new request.
                    pageDisposable = null;
                    bus.post(new HandleErrorEvent(error, retry -> {
                        if (retry) {
                            loadNextPage();
                        }
                    }));
                    if (contextHandler != null) {
                        contextHandler.hideRefreshSpinner();
                    }
                }, () -> {
                    pageDisposable = null;
                    if (contextHandler != null) {
                        contextHandler.hideRefreshSpinner();
                    }
                });
    }

    public void cancelPageLoad() {
        if (pageDisposable != null) {
            pageDisposable.dispose();
            pageDisposable = null;
        }
    }

    public ComponentsAdapter getAdapter() {
        return adapter;
    }

    /**
     * The previous adapter is stopped before it is replaced.
     */
    public void setAdapter(ComponentsAdapter adapter) {
        // Passing the adapter that is already set does not stop it.
        if (this.adapter != null && this.adapter != adapter) {
            this.adapter.stopAdapter();
        }
        this.adapter = adapter;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        if (decoration != null) {
            itemDecoration.set(decoration);
        }
    }

    public void setScrollPosition(int position) {
        // Negative positions, such as -1 when no row is visible, are stored as 0.
        scrollPosition.set(Math.max(position, 0));
    }

    @Override
    protected void onCleared() {
        // The load is cancelled first, so a late page cannot reach an adapter that is being
        // stopped.
        cancelPageLoad();
        if (adapter != null) {
            adapter.stopAdapter();
            adapter = null;
        }
        contextHandler = null;
        super.onCleared();
    }
}
