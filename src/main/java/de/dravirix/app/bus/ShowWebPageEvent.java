/*
 * Bus event asking to show a web page by URL and title, with the flags openInChromeTab and
 * addReturnUrl and an optional update-sequence URL. Receivers read every field through getters,
 * and nothing in this class acts on them.
 */
package de.dravirix.app.bus;

public class ShowWebPageEvent implements RxBus.Event {

    private final String webUrl;
    private final String title;
    private final boolean openInChromeTab;
    private final boolean addReturnUrl;
    private final String updateSequenceUrl;

    public ShowWebPageEvent(String webUrl, String title) {
        this.webUrl = webUrl;
        this.title = title;
        // The two-argument form sets both flags to false and gives no update-sequence URL.
        this.openInChromeTab = false;
        this.addReturnUrl = false;
        this.updateSequenceUrl = null;
    }

    public ShowWebPageEvent(String webUrl, String title, boolean openInChromeTab, boolean addReturnUrl, String updateSequenceUrl) {
        this.webUrl = webUrl;
        this.title = title;
        this.openInChromeTab = openInChromeTab;
        this.addReturnUrl = addReturnUrl;
        this.updateSequenceUrl = updateSequenceUrl;
    }

    public String getUrl() {
        return webUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateSequenceUrl() {
        return updateSequenceUrl;
    }

    public boolean isOpenInChromeTab() {
        return openInChromeTab;
    }

    public boolean isAddReturnUrl() {
        return addReturnUrl;
    }

    @Override
    public String getEventInfo() {
        // Reports only the Chrome-tab flag, for example "ShowWebPageEvent: openChromeTab :true";
        // toString adds the URL, title and update-sequence URL but not addReturnUrl.
        return getClass().getSimpleName() + ": openChromeTab :" + openInChromeTab;
    }

    @Override
    public String toString() {
        return "ShowWebPageEvent{" +
                "webUrl='" + webUrl + '\'' +
                ", title='" + title + '\'' +
                ", openChromeTab=" + openInChromeTab +
                ", updateSequenceUrl=" + updateSequenceUrl +
                '}';
    }
}
