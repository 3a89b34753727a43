/*
 * Fills MacroRegistry and StyleRegistry and keeps the server macros cached between starts. Every
 * source runs through registerMacros, which builds a Section with toSection, splits named styles
 * from macros, and either adds them as internal macros or replaces the active ones. At start the
 * cache is read with readMacrosFromCache and the outcome is recorded with the two setters.
 * loadServerMacros then decides from that record, the stored hash and MacroRegistry whether to
 * fetch. registerServerMacros takes its output, either registering and caching a new response or
 * re-emitting lastRegistered for the Boolean marker.
 */
package de.dravirix.app.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.Lazy;

import de.dravirix.app.AsyncRegisterMacroStyleObject;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.AbstractLoader;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.inject.Inject;

/**
 * Registers the macros, scripts and named styles of the app: the bundled ones (asset
 * macros.json), the server ones (context url "macros") and their copy in the cache file
 * MacroCacheFile.gzJson, a gzipped DataResponse whose data is the macro section tree. The stored
 * MACRO_HASH names the macro version held in that file.
 */
public class RegistryService {

    private static final String TAG = RegistryService.class.getSimpleName();

    /**
     * Template set on the wrapper section that toSection builds when the macro JSON is a bare
     * list.
     */
    private static final String MACRO_CONTAINER_TEMPLATE = "macro container";

    @Inject
    Context appContext;
    @Inject
    MacroRegistry macroRegistry;
    @Inject
    MacroStateService macroStateService;
    @Inject
    StyleRegistry styleRegistry;
    @Inject
    Lazy<DataLoader> lazyDataLoader;
    @Inject
    ContextService contextService;
    @Inject
    Context applicationContext;

    /** Null until the start sequence has tried the cache file. */
    private Boolean loadMacroFromCacheOK = null;
    private boolean serverMacrosLoaded = false;
    /**
     * Result of the latest non-internal registration, from the cache or the server; it starts
     * empty, so the Boolean marker path emits an object with no macros when nothing was registered
     * yet.
     */
    private AsyncRegisterMacroStyleObject lastRegistered = new AsyncRegisterMacroStyleObject();

    public RegistryService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Registers the cache as non-internal, so it clears the active macros and becomes
     * lastRegistered; observeOn moves the parsing and registering onto the io scheduler, whatever
     * thread the loader emits on.
     */
    public Flowable<AsyncRegisterMacroStyleObject> readMacrosFromCache() {
        return lazyDataLoader.get().loadData(AbstractLoader.INTERNAL_SCHEME + AbstractLoader.MACRO_CACHE_FILE)
                .observeOn(Schedulers.io())
                .map(cached -> registerMacros(cached, false));
    }

    public Flowable<AsyncRegisterMacroStyleObject> reloadMacrosFromCache() {
        return readMacrosFromCache();
    }

    /**
     * Checks only that the file exists, not that it parses or matches the stored hash.
     */
    public boolean isStoredMacroCacheFile() {
        return appContext.getFileStreamPath(AbstractLoader.MACRO_CACHE_FILE).exists();
    }

    public void setLoadMacroFromCacheOK() {
        loadMacroFromCacheOK = true;
    }

    public void setLoadMacroFromCacheNOK() {
        loadMacroFromCacheOK = false;
    }

    /**
     * Bundled macros are kept as internal macros, which survive MacroRegistry.clearAllMacros. An
     * active macro of the same name, loaded from the server, is not replaced.
     */
    public Flowable<AsyncRegisterMacroStyleObject> registerInternalMacros(Object macroSerial) {
        // fromCallable defers the work to subscription, so nothing is registered until the
        // Flowable is subscribed.
        return Flowable.fromCallable(() -> registerMacros(macroSerial, true))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Loads the server macros, unless the cache file was read and holds the version the init
     * context names. Then the marker emitted makes registerServerMacros keep the cached macros.
     */
    public Flowable<Object> loadServerMacros(Object trigger) {
        final String url = contextService.getUrl(ContextService.MACROS);
        // A missing url yields the Boolean marker, which registerServerMacros answers with
        // lastRegistered, so the start goes on with whatever was registered.
        if (StringUtil.isEmpty(url)) {
            Log.w(TAG, "no macros url in the init context, " + getMacroReloadState());
            return Flowable.just(Boolean.FALSE);
        }
        // All three must hold to skip the download: the cache read was marked OK, a hash was
        // stored with the file, and MacroRegistry reports no need to load; while
        // loadMacroFromCacheOK is still null, Boolean.TRUE.equals gives false and the server is
        // asked.
        if (Boolean.TRUE.equals(loadMacroFromCacheOK) && getStoredMacroHash() != null
                && !macroRegistry.needToLoadMacros()) {
            return Flowable.just(Boolean.FALSE);
        }
        return lazyDataLoader.get().loadDataResponse(url);
    }

    /**
     * Registers a DataResponse from loadServerMacros in place of the active macros and stores it
     * as the cache file. Any other value keeps the macros registered before.
     */
    public Flowable<AsyncRegisterMacroStyleObject> registerServerMacros(Object serial) {
        // Only a DataResponse triggers registration; the Boolean.FALSE marker and any other value
        // re-emit lastRegistered.
        if (!(serial instanceof DataResponse)) {
            return Flowable.just(lastRegistered);
        }
        return Flowable.fromCallable(() -> {
            final DataResponse response = (DataResponse) serial;
            final AsyncRegisterMacroStyleObject registered = registerMacros(response, false);
            // If registerMacros throws, for example when toSection finds no section, the Flowable
            // errors before this flag, the hash or the cache file change.
            serverMacrosLoaded = true;

            // The hash comes from the response status, then the context's new hash, then its
            // origin hash; with no status and an empty new hash, the origin hash is kept and
            // written again.
            String hash = response.getStatus() != null ? response.getStatus().getMacroHash() : null;
            if (StringUtil.isEmpty(hash)) {
                hash = StringUtil.isNotEmpty(contextService.getNewMacroHash())
                        ? contextService.getNewMacroHash() : contextService.getOriginMacroHash();
            }
            contextService.setOriginMacroHash(hash);
            storeMacroCache(response, hash);
            return registered;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Loads and registers the server macros whatever version is cached.
     */
    public Flowable<AsyncRegisterMacroStyleObject> reloadMacros() {
        final String url = contextService.getUrl(ContextService.MACROS);
        if (StringUtil.isEmpty(url)) {
            // Unlike loadServerMacros, a missing url ends the Flowable with an error rather than
            // emitting the marker.
            return Flowable.error(new IllegalStateException("no macros url in the init context"));
        }
        return lazyDataLoader.get().loadDataResponse(url)
                .concatMap(this::registerServerMacros);
    }

    public boolean checkMacros() {
        final boolean hasMacros = macroRegistry.getMacroSize() > 0;
        if (!hasMacros) {
            Log.w(TAG, "no macros registered, " + getMacroReloadState());
        }
        return hasMacros;
    }

    public String getMacroReloadState() {
        // Example: before the cache is tried and with no server load, the text starts with
        // cache:notRead, server:false.
        return "cache:" + (loadMacroFromCacheOK == null ? "notRead" : (loadMacroFromCacheOK ? "OK" : "NOK"))
                + ", server:" + serverMacrosLoaded
                + ", states:" + macroStateService.getStates();
    }

    private AsyncRegisterMacroStyleObject registerMacros(Object json, boolean internal) {
        final long start = System.currentTimeMillis();
        final AsyncRegisterMacroStyleObject registered = new AsyncRegisterMacroStyleObject();

        // collectStyles puts the named styles into registered.namedStyles; the section it returns,
        // if not null, is searched for macros.
        Section rest = styleRegistry.collectStyles(toSection(json), registered.namedStyles);
        if (rest != null) {
            macroRegistry.collectMacros(rest, registered.macros);
        }

        if (internal) {
            // Internal macros always go into the internal map, but putIfAbsent keeps an active
            // macro of the same name in the active map.
            macroRegistry.getInternalMacroMap().putAll(registered.macros);
            registered.macros.forEach(macroRegistry.getMacroMap()::putIfAbsent);
        } else {
            // Server macros replace the active ones; clearAllMacros restores the internal ones.
            macroRegistry.clearAllMacros();
            macroRegistry.getMacroMap().putAll(registered.macros);
            lastRegistered = registered;
        }
        // Named styles are only ever added here, never removed, so a style keeps its last
        // definition across registrations.
        styleRegistry.getNamedStyles().putAll(registered.namedStyles);

        Log.logTime(TAG, (internal ? "internal" : "server") + " macros registered: " + registered.macros.size()
                + ", styles: " + registered.namedStyles.size(), start);
        return registered;
    }

    /**
     * Accepts a section object, a list of sections, a DataResponse or a map in its shape.
     */
    private Section toSection(Object json) {
        Object sectionJson = json instanceof DataResponse ? ((DataResponse) json).getData() : json;
        final Map<String, Object> map = Type.asMap(sectionJson);
        // A map with data but no template is taken as an envelope: for {data: [...]} the list
        // inside is used and wrapped below.
        if (map != null && !map.containsKey("template") && map.containsKey("data")) {
            sectionJson = map.get("data");
        }
        if (sectionJson instanceof List) {
            final Map<String, Object> container = new HashMap<>();
            container.put("template", MACRO_CONTAINER_TEMPLATE);
            container.put("subsections", sectionJson);
            sectionJson = container;
        }

        // The round trip through a JsonTree turns plain maps and lists into a Section using the
        // loader's Gson settings.
        final Gson gson = lazyDataLoader.get().createSectionGson();
        final Section section = gson.fromJson(gson.toJsonTree(sectionJson), Section.class);
        // Gson yields null when sectionJson is null; the exception ends the calling Flowable with
        // an error.
        if (section == null) {
            throw new IllegalArgumentException("no macro definitions found");
        }
        return section;
    }

    private String getStoredMacroHash() {
        return getMacroHashPreferences().getString(AbstractLoader.STORED_MACRO_HASH, null);
    }

    private SharedPreferences getMacroHashPreferences() {
        return applicationContext.getSharedPreferences(AbstractLoader.STORED_MACRO_HASH, Context.MODE_PRIVATE);
    }

    /**
     * Without a hash the file is still written, but the next start loads the server macros again.
     */
    private void storeMacroCache(DataResponse response, String hash) {
        final SharedPreferences prefs = getMacroHashPreferences();
        // Closing the writer finishes the gzip stream; on an IOException the half-written file and
        // the stored hash are removed, so a later start cannot take that file as current.
        try (Writer writer = new OutputStreamWriter(new GZIPOutputStream(
                appContext.openFileOutput(AbstractLoader.MACRO_CACHE_FILE, Context.MODE_PRIVATE)), StandardCharsets.UTF_8)) {
            new Gson().toJson(response, writer);
        } catch (IOException e) {
            Log.e(TAG, Log.Type.Macro, "write " + AbstractLoader.MACRO_CACHE_FILE, e);
            appContext.deleteFile(AbstractLoader.MACRO_CACHE_FILE);
            prefs.edit().remove(AbstractLoader.STORED_MACRO_HASH).apply();
            return;
        }
        if (StringUtil.isEmpty(hash)) {
            prefs.edit().remove(AbstractLoader.STORED_MACRO_HASH).apply();
        } else {
            prefs.edit().putString(AbstractLoader.STORED_MACRO_HASH, hash).apply();
        }
    }
}
