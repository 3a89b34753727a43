/*
 * Keeps one Address for the logged-in user together with up to ten addresses or a ticket barcode
 * taken from in-app navigation parameters. loadAddress fills the single address asynchronously,
 * either from OAuth token claims or by posting to a protected URL, so getAddress returns null
 * until the load has finished or after it fails. Parsed in-app addresses block loadAddress, which
 * then only clears the address. mergeExistingAddress copies seat and ticket barcode from the
 * in-app entries onto a caller's list by position.
 */
package de.dravirix.app.services;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.qrscan.db.Address;
import de.dravirix.app.qrscan.services.PhoneNumberValidationService;
import de.dravirix.app.qrscan.utils.SeatInfoHelper;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Manages a users address with their login and the addresses passed in by in-app navigation.
 *
 * @deprecated
 */
@Deprecated
public class UserAddressService {
    private static final String TAG = UserAddressService.class.getSimpleName();

    @Inject
    StateService stateService;
    @Inject
    LoginService loginService;
    @Inject
    DataLoader dataLoader;
    @Inject
    ContextService contextService;
    @Inject
    PhoneNumberValidationService phoneNumberValidationService;
    @Inject
    OAuthService oAuthService;
    @Inject
    L10NService l10NService;

    /**
     * Result of the latest load; null while loading, after an error, or after resetAddress.
     */
    Address address;
    /**
     * Token-based load; disposed and replaced on each loadAddress call that qualifies.
     */
    private Disposable subscribe;
    /**
     * URL-based load; loadData disposes it before starting another.
     */
    private Disposable subscribe2;
    /**
     * Appended to by every parse and never replaced, so entries from repeated calls pile up until
     * clearInAppNvigationAddresses.
     */
    List<Address> inAppAddresses = new ArrayList<>();
    boolean onlyTicketInfo = true;
    String barcode = null;

    @Inject
    public UserAddressService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * load an address for navigation
     */
    public void loadAddress(String protectedUrl) {
        // Loads only when the user is logged in, the URL is non-empty and no in-app addresses
        // exist; in every other case the stored address is cleared.
        if (stateService.isLoggedIn() && StringUtil.isNotEmpty(protectedUrl) && inAppAddresses.isEmpty()) {
            disposeSub();
            // Cleared first so a caller never sees the previous user's address while the new load
            // runs.
            address = null;
            if (contextService.hasOAuthLogin() && oAuthService.isAuthorized()) {
                // The token passes through unchanged; the claims are read inside map, which runs
                // on the io scheduler, so address is assigned off the main thread on this path.
                subscribe = oAuthService.getAccessToken().map(accessToken -> {
                    String[] keys = new String[]{"given_name", "family_name", "email", "address", "phone_number"};

                    try {
                        HashMap<String, Object> oAuthValues = oAuthService.getValuesFromToken(keys);
                        if (oAuthValues != null) {
                            loadDataFromToken(oAuthValues);
                        }
                    } catch (Exception ee) {
                        // Claim errors are swallowed so the token stream completes; address then
                        // stays null.
                        Log.e(TAG, "Get oAuth values", ee);
                    }
                    return accessToken;
                }).subscribeOn(Schedulers.io()).observeOn(Log.androidMainScheduler()).subscribe(s -> {
                }, e -> Log.e(TAG, "refreshToken", e));
            } else {
                loadData(protectedUrl);
            }



        } else {
            resetAddress();
        }
    }

    public void saveInAppNavigationAddressesOrBarcode(Map<String, Object> inAppParams) {
        if (inAppParams == null || inAppParams.isEmpty()) {
            return;
        }

        String paramString = (String) inAppParams.get("code");
        // A code starting with "T|" or "F|" is kept as the barcode and address parsing is skipped,
        // leaving the in-app list and onlyTicketInfo as they were.
        if (StringUtil.isNotEmpty(paramString) && (paramString.startsWith("T|") || paramString.startsWith("F|"))) {
            barcode = paramString;
            return;
        }

        onlyTicketInfo = true;
        barcode = null;
        try {
            // Indices 1 to 10 map to keys n1, ti1, se1 up to n10; for {n1:"a", ti3:"b"} entries
            // are built for i=1 and i=3 only.
            for (int i = 1; i <= 10; i++) {
                String something = (String) inAppParams.get("n" + i);
                boolean hasTicket = StringUtil.isNotEmpty((String) inAppParams.get("ti" + i)) || StringUtil.isNotEmpty((String) inAppParams.get("se" + i));

                if (!StringUtil.isEmpty(something) || hasTicket) {
                    Address add = new Address(inAppParams, i);
                    // The signature is computed from the phone number only when the link did not
                    // supply one.
                    if (StringUtil.isEmpty(add.getPhoneSignature())) {
                        add.setPhoneSignature(phoneNumberValidationService.getPhoneSignature(add.getPhone()));
                    }
                    add.setSeat(SeatInfoHelper.createSeatInfoStringFromSeatInfoModel(l10NService, add.getSeatInfoModel()));
                    inAppAddresses.add(add);
                    if (!add.isTicketInfoOnly()) {
                        onlyTicketInfo = false;
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the loop; entries added before it stay in the list.
            Log.e(TAG, "parse InAppLink params", e);
        }
    }

    /**
     * Every address gets both flag ids and the seat and barcode of the in-app entry at the same
     * index, or null when there is none. Each extra in-app entry adds a new Address: 1 address and
     * 3 entries give 3. The list itself is changed and returned, so it must be mutable.
     */
    public List<Address> mergeExistingAddress(List<Address> addresses, Long flagId, Long entryFlagsId) {
        int i = 0;
        for (Address address : addresses) {
            String lastSeatInfo = null;
            String lastTicketBarcode = null;
            if (i < inAppAddresses.size()) {
                lastSeatInfo = inAppAddresses.get(i).getSeat();
                lastTicketBarcode = inAppAddresses.get(i).getTicketBarcode();
            }
            address.setFlags(flagId);
            address.setEntryFlags(entryFlagsId);
            address.setSeat(lastSeatInfo);
            address.setTicketBarcode(lastTicketBarcode);
            i++;
        }

        if (i < inAppAddresses.size()) {
            while (i < inAppAddresses.size()) {
                Address toAdd = new Address(flagId, entryFlagsId);
                toAdd.setSeat(inAppAddresses.get(i).getSeat());
                toAdd.setTicketBarcode(inAppAddresses.get(i).getTicketBarcode());
                addresses.add(toAdd);
                i++;
            }
        }
        return addresses;
    }

    public String getBarcode() {
        return barcode;
    }

    public void clearBarcode() {
        barcode = null;
    }

    public List<Address> getInAppNavigationAddresses() {
        return inAppAddresses;
    }

    public boolean hasInAppAddresses() {
        return inAppAddresses.size() > 0;
    }

    /**
     * An empty list always reports false, even though parsing resets the flag to true before it
     * finds any entries.
     */
    public boolean hasOnlyTicketInfo() {
        if (inAppAddresses.size() < 1) {
            onlyTicketInfo = false;
        }
        return onlyTicketInfo;
    }

    public void clearInAppNvigationAddresses() {
        inAppAddresses.clear();
        onlyTicketInfo = false;
    }


    public Address getAddress() {
        return address;
    }

    public void resetAddress() {
        address = null;
    }

    private void loadData(String uri) {
        disposeSub2();
        long start = System.currentTimeMillis();
        // Posts a null body; only a DataResponse with isOk updates the address, and any other
        // response leaves it unchanged.
        subscribe2 = dataLoader.postDataToServer(uri, (Map<String, Object>) null)
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .doOnSubscribe(s -> Log.logTime(TAG, "Load Address start", start))
                .doOnComplete(() ->  Log.logTime(TAG, "Load Address end", start))
                .subscribe(responseObj -> {
                    if (responseObj instanceof DataResponse) {
                        DataResponse response = (DataResponse) responseObj;
                        if (response.isOk()) {
                            Map lastAddress = (Map) response.getData();
                            Address add = new Address();
                            add.setFirstName(getFromData(lastAddress, "firstName"));
                            add.setLastName(getFromData(lastAddress, "lastName"));
                            add.seteMail(getFromData(lastAddress, "email"));
                            add.setStreet(getFromData(lastAddress, "street"));
                            add.setZip(getFromData(lastAddress, "zip"));
                            add.setCity(getFromData(lastAddress, "city"));
                            add.setPhone(getFromData(lastAddress, "phone"));
                            add.setCountry(getFromData(lastAddress, "country"));
                            add.setPhoneSignature(phoneNumberValidationService.getPhoneSignature(add.getPhone()));
                            address = add;
                        }
                    }
                }, e -> {
                    Log.e(TAG, "loadData address", e);
                    // Failed loads clear the address, so callers cannot tell a failure from a load
                    // that is still running.
                    address = null;
                });
    }

    /**
     * Reads OIDC-style claims; street, zip, city and country come from the nested address claim
     * and stay unset if it is missing.
     */
    public void loadDataFromToken(Map<String, Object> oAuthValues) {
        Address add = new Address();

        add.setFirstName(getFromData(oAuthValues, "given_name"));
        add.setLastName(getFromData(oAuthValues, "family_name"));
        add.seteMail(getFromData(oAuthValues, "email"));
        add.setPhone(getFromData(oAuthValues, "phone_number"));
        Map address = (Map) oAuthValues.get("address");
        if (address != null) {
            add.setStreet(getFromData2(address, "street_address"));
            add.setZip(getFromData2(address, "postal_code"));
            add.setCity(getFromData2(address, "locality"));
            add.setCountry(getFromData2(address, "country"));
        }
        add.setPhoneSignature(phoneNumberValidationService.getPhoneSignature(add.getPhone()));

        this.address = add;
    }

    private String getFromData2(Map<String, Object> map, String name) {
        if (map == null) return null;
        return (String) map.get(name);
    }

    private String getFromData(Map<String, Object> map, String name) {
        if (map == null) return null;
        return (String) map.get(name);
    }

    private void disposeSub() {
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }
    private void disposeSub2() {
        if (subscribe2 != null) {
            subscribe2.dispose();
            subscribe2 = null;
        }
    }
}
