package de.dravirix.app.activities.viewmodel;

import android.content.Intent;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.model.Section;

import java.util.Objects;

public class HomeAppFrameViewModel extends AppFrameViewModel {

    /*
        handle:
            - on-start intent - reload the given section from cache if it is not the last loaded one
              and uses the same template as the current section
            - intent from push - copy the push extras to the handler's intent
            - "open basket" intent - pass the open-basket flag and reminder duration to the handler's intent
     */

     @Override
    public void onNewIntent(Intent intent) {
        // Only on-start intents trigger the cached section reload. The push and basket handling
        // below runs for every intent.
        if (intent.hasExtra("isOnStartAction")) {
            Long sectionLoaded = intent.getLongExtra("sectionLoaded", 0);

            // A missing "sectionLoaded" extra reads as 0 and is skipped, as is the section that
            // was loaded last.
            if (!Objects.equals(sectionLoaded,lastLoaded) && sectionLoaded != 0) {
                Section section = sectionLoader.loadPageFromCache(sectionLoaded);
                Section currentSection = getSection();
                if (section!=null) {
                    String checkTemplate = (currentSection != null) ? currentSection.getTemplate() : "";
                    // A cached section replaces the current one only when both use the same
                    // template. Otherwise the intent changes nothing here.
                    if (section.getTemplate().equals(checkTemplate)) {
                        pageReset = true;
                        resetPage();
                        setSection(section);
                        loadSectionFromCache(sectionLoaded,false);
                    }
                }
            }
        }

        Intent handler = getContextHandler().getIntent();

        if (IntentBuilder.isIntentFromPush(intent)) {
            IntentBuilder.copyPushIntentExtras(intent,handler);
        }

        if(IntentBuilder.isOpenBasket(intent)) {
            IntentBuilder.addOpenBasket(handler);
            IntentBuilder.addBasketReminder(handler,IntentBuilder.getBasketReminderDuration(intent));
        }

        // The handler's intent already carries the copied push and basket extras when the base
        // class handles the new intent.
        super.onNewIntent(intent);

    }



}
