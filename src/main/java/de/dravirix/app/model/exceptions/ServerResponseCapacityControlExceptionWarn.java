/*
 * Adds the template and model of a capacity-control reply to status, url and data. Because it goes
 * through the three-argument ServerResponseExceptionWarn constructor, it has no retry action and
 * no json.
 */
package de.dravirix.app.model.exceptions;

import de.dravirix.app.model.ResponseStatus;

import java.util.Map;

/**
 * Capacity control: instead of the requested content the server sends a section (template and
 * model) to show, for example a waiting page.
 */
public class ServerResponseCapacityControlExceptionWarn extends ServerResponseExceptionWarn {

    private final String template;
    private final Map<String, Object> model;

    public ServerResponseCapacityControlExceptionWarn(ResponseStatus status, String url, String template,
                                                      Map<String, Object> model, Map<String, Object> data) {
        // Routes through the constructor that leaves both retry action and json null.
        super(status, url, data);
        this.template = template;
        this.model = model;
    }

    public String getTemplate() {
        return template;
    }

    public Map<String, Object> getModel() {
        return model;
    }
}
