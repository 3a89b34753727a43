package de.dravirix.app;

import android.os.Bundle;
import android.view.View;

import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.model.MetaData;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.utils.DeviceInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * A node in the section-driven UI tree; ComponentFactory creates the implementations, keyed by
 * section key. Because this extends Serializable, non-transient fields of implementations must
 * themselves be serializable or serializing a component fails.
 */
public
interface Component extends Serializable {

	public
	boolean isResumed();

	public
	void onDestroy();

	public
	void onPause();

	public
	boolean onResume();

	public
	void onLowMemory();

	void    onBackPressed();

	public
	boolean isRefreshableComponent();

	/** Fragment onSaveInstanceState */
	void    onSaveInstanceState(Bundle outState);

	/** Fragment onRestoreInstanceState */
	void    onRestoreInstanceState(Bundle savedInstanceState);

	public
	Map<String, Object> getModel();

	public
	void setParent(Component component);

	public
	void updateView();

	public
	String getComponentId();

	Component findComponentById(String uniqueId);

	public
	String getKey();

	public
	String getName();

	/**
	 * Implementations decide here whether the component should be shown.
	 */
	public abstract
	boolean display();

	public
	boolean hasView();

	public
	View getView();

	/**
	 * Update the component hierarchy of this component with the specified section.
	 *
	 * @param section
	 * 		The section to update with
	 */
	public abstract
	boolean update(Section section);

	public abstract
	Component getParent();

	public abstract
	Object getModelValue(String key);

	public abstract
	boolean hasBottomNavigationComponentChild();

	public abstract
	String getTemplate();

	public abstract
	Object getStyle(String key, DeviceInfo deviceInfo);

	public abstract
	Component findFirstComponentByName(String name);

	public abstract
	String getSectionId();

	public abstract
	String getContentType();

	public abstract
	void checkForTooltip();

	public abstract
	String getConstraintId();

	public abstract
	Object getMetaDataValue(String key);

	public abstract
	void setStartAnimationOnRefresh(boolean startAnimationOnRefresh);

	public abstract
	boolean getStartAnimationOnRefresh();

	public abstract
	AbstractViewModel getViewModel();

	public abstract
	MetaData getMetaData();

	public abstract
	Style getStyle();

	public abstract
	void executeStartAction();
}
