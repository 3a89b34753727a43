/*
 * Contract for a bottom-navigation tab fragment: it exposes its context, its root component and
 * its hosting ComponentContentActivity, and it forwards start, resume, pause and destroy to its
 * child component.
 */
package de.dravirix.app.components.bottomNavigation;

import android.content.Context;
import android.view.View;

import de.dravirix.app.Component;
import de.dravirix.app.activities.ComponentContentActivity;

public interface BottomNavFragmentInterface {

    void setRootComponent(Component component);

    Context getContext();

    Component getRootComponent();

    void onSectionLoaded(View component);

    void executeStartActionChildComponent();

    void onResumeChildComponent();

    void onPauseChildComponent();

    void onDestroyChildComponent();

    void showLoadingView();

    ComponentContentActivity getCCActivity();

}
