package de.dravirix.app.components.viewmodel;

/**
 * View model of the login page; ComponentFactory looks it up by the component's name. The page
 * itself behaves like any page.
 */
public class LoginPageComponentViewModel extends PageComponentViewModel {
}
