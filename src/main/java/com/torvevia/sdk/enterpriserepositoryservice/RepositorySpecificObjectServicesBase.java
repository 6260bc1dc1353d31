/*
 * Supplies the shared publish, update, retrieve-into-report, refresh and disconnect operations for
 * one repository object type T, all carried out through one agent. A subclass supplies
 * getObjectClass, which is passed to every agent call, and may override
 * applyLinkedUriAndVersionForReport to place retrieved objects in a report. After each agent call,
 * the objects held by the returned plugins are stamped: publish and retrieve set both linked URI
 * and version, while update sets only the version. Each list method does nothing for a null or
 * empty list, delegates a one-item list to the single-item method, and sends longer lists to the
 * agent as one batch.
 */
package com.torvevia.sdk.enterpriserepositoryservice;

import com.dranetor.reports.enterpriserepository.EnterpriseException;
import com.dranetor.reports.enterpriserepository.IRepositoryPlugin;
import com.dranetor.sdk.occa.report.lib.IRepositoryObject;
import com.dranetor.sdk.occa.report.lib.IRepositoryObjectInternal;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.ReportSDKRuntimeException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A few common methods.
 */
public abstract class RepositorySpecificObjectServicesBase<T extends IRepositoryObject>
{
    protected RepositorySpecificObjectServicesBase(EnterpriseRepositoryAgent agent)
    {
        _agent = agent;
    }

    /**
     * The returned class token is handed to the agent on every publish, update and retrieve, so it
     * must match T.
     */
    protected abstract Class<T> getObjectClass();

    public void publishObjectToRepository(PublishObjectToRepositoryParameters<T> parameters) throws ReportSDKException
    {
        // Single publishes never pass a template map to the agent.
        Map<String, byte[]> temps = null;

        IRepositoryPlugin<T> plugin;

        try {
            plugin = _agent.publishObject(parameters.getObject(), parameters.getName(), parameters.getFolder(),
                parameters.getDescription(), parameters.getVersion(), temps, getObjectClass(), true);
        }
        catch (EnterpriseException e) {
            throw new ReportSDKEnterpriseException(-2147467259, "", e);
        }

        // The repository URI and version of the newly published object are written back onto the
        // object held by the plugin.
        applyLinkedUriAndVersion(plugin);
    }

    public void publishObjectsToRepository(List<PublishObjectToRepositoryParameters<T>> parametersList)
        throws ReportSDKException
    {
        // A null or empty list returns without calling the agent.
        if (parametersList == null || parametersList.size() == 0) {
            // nothing to publish
        }
        else if (parametersList.size() == 1) {
            // we just call the publish method
            publishObjectToRepository(parametersList.get(0));
        }
        else {
            // The five lists are filled in step, so index i in each one describes the i-th
            // parameters entry; the agent call depends on that positional match.
            int size = parametersList.size();
            List<T> images = new ArrayList<T>(size);
            List<String> names = new ArrayList<String>(size);
            List<String> folders = new ArrayList<String>(size);
            List<String> descriptions = new ArrayList<String>(size);
            List<String> versions = new ArrayList<String>(size);

            for (PublishObjectToRepositoryParameters<T> parameter : parametersList) {
                images.add(parameter.getObject());
                names.add(parameter.getName());
                folders.add(parameter.getFolder());
                descriptions.add(parameter.getDescription());
                versions.add(parameter.getVersion());
            }

            // One null template map serves the whole batch, whereas the batch update below passes
            // one entry per item.
            Map<String, byte[]> temps = null;

            List<IRepositoryPlugin<T>> plugins;

            try {
                plugins = _agent.publishObjects(images, names, folders, descriptions, versions, temps, getObjectClass(),
                    true);
            }
            catch (EnterpriseException e) {
                throw new ReportSDKEnterpriseException(-2147467259, "", e);
            }

            // Each returned plugin is stamped; the number of plugins is not compared with the
            // number of inputs.
            for (IRepositoryPlugin<T> plugin : plugins) {
                applyLinkedUriAndVersion(plugin);
            }
        }
    }

    /**
     * Unlike publishing, an update refreshes only the version on the returned object, leaving its
     * linked URI unchanged.
     */
    public void updateObjectInRepository(UpdateObjectInRepositoryParameters<T> parameters) throws ReportSDKException
    {
        T image = parameters.getObject();
        Map<String, byte[]> temps = null;
        IRepositoryPlugin<T> plugin;

        try {
            plugin = _agent.updateObject(image, parameters.getName(), parameters.getFolder(), parameters.getDescription(),
                temps, getObjectClass());
        }
        catch (EnterpriseException e) {
            throw new ReportSDKEnterpriseException(-2147467259, "", e);
        }

        setPluginVersion(plugin);
    }

    public void updateObjectsInRepository(List<UpdateObjectInRepositoryParameters<T>> parametersList)
        throws ReportSDKException
    {
        if (parametersList == null || parametersList.size() == 0) {
            // nothing to update
        }
        else if (parametersList.size() == 1) {
            updateObjectInRepository(parametersList.get(0));
        }
        else {
            int size = parametersList.size();
            List<T> images = new ArrayList<T>(size);
            List<String> names = new ArrayList<String>(size);
            List<String> folders = new ArrayList<String>(size);
            List<String> descriptions = new ArrayList<String>(size);
            // A null entry is added for each item so this list keeps the same length as the other
            // four.
            List<Map<String, byte[]>> templatesList = new ArrayList<Map<String, byte[]>>(size);

            for (UpdateObjectInRepositoryParameters<T> parameters : parametersList) {
                images.add(parameters.getObject());
                names.add(parameters.getName());
                folders.add(parameters.getFolder());
                descriptions.add(parameters.getDescription());

                Map<String, byte[]> templates = null; // optional parameter

                templatesList.add(templates);
            }

            List<IRepositoryPlugin<T>> plugins;

            try {
                plugins = _agent.updateObjects(images, names, folders, descriptions, templatesList, getObjectClass());
            }
            catch (EnterpriseException e) {
                throw new ReportSDKEnterpriseException(-2147467259, "", e);
            }

            for (IRepositoryPlugin<T> plugin : plugins) {
                setPluginVersion(plugin);
            }
        }
    }

    /**
     * Retrieves the plugin by URI, runs the report hook, which in subclasses may position the
     * object and add it to a section, and then returns the object held by that plugin.
     */
    public T addObjectToReport(AddObjectToReportParameters<T> parameters) throws ReportSDKException
    {

        IRepositoryPlugin<T> plugin;
        try {
            plugin = _agent.retrieveObject(parameters.getUri(), getObjectClass());
        }
        catch (EnterpriseException e) {
            throw new ReportSDKEnterpriseException(-2147467259, "", e);
        }

        // The agent can return null without throwing; that case becomes an exception whose message
        // names the URI.
        if (plugin == null) {
            throw new ReportSDKEnterpriseException(-2147467259, "FailedRetrieveObjectFromEnterprise: " + parameters.getUri()
                + " is not retrieved from CMS");
        }

        applyLinkedUriAndVersionForReport(plugin, parameters);

        T image;
        try {
            image = plugin.getObject();
        }
        catch (EnterpriseException e) {
            throw new ReportSDKEnterpriseException(-2147467259, "", e);
        }

        return image;
    }

    /**
     * A one-item list goes through addObjectToReport, which fails on a missing object even when
     * forceLoad is true, and its return value is discarded.
     */
    public void addObjectsToReport(List<AddObjectToReportParameters<T>> parametersList, boolean forceLoad)
        throws ReportSDKException
    {
        if (parametersList == null || parametersList.size() == 0) {
            // nothing to add
        }
        else if (parametersList.size() == 1) {
            addObjectToReport(parametersList.get(0));
        }
        else {
            int size = parametersList.size();
            // The set removes duplicate URIs: for parameters with URIs a, a, b it holds {a, b}, so
            // the count check below compares against 2, not 3.
            Set<String> uris = new HashSet<String>(size);

            for (AddObjectToReportParameters<T> parameters : parametersList) {
                uris.add(parameters.getUri());
            }

            Map<String, IRepositoryPlugin<T>> plugins;

            try {
                plugins = _agent.retrieveObjects(uris, getObjectClass());

            }
            catch (EnterpriseException e) {
                throw new ReportSDKEnterpriseException(-2147467259, "", e);
            }

            // When forceLoad is true these checks are skipped, and any URI without a plugin is
            // passed over in the loop below.
            if (!forceLoad) {
                // The count check runs first, against the distinct URIs asked for. The per-URI loop
                // then catches a result of the right size that still lacks a requested URI.
                if (plugins == null || plugins.size() == 0 || plugins.size() < uris.size()) {
                    throw new ReportSDKEnterpriseException(-2147467259,
                        "FailedRetrieveObjectFromEnterprise: not all objects are retrieved");
                }

                // Any missing URI aborts the call before any object is placed, so nothing is
                // applied.
                for (AddObjectToReportParameters<T> parameters : parametersList) {
                    if (plugins.containsKey(parameters.getUri()) == false) {
                        throw new ReportSDKEnterpriseException(-2147467259, "FailedRetrieveObjectFromEnterprise: "
                            + parameters.getUri() + " is not retrieved from CMS");
                    }
                }
            }

            // applyLinkedUriAndVersionForReport each plugin
            for (AddObjectToReportParameters<T> parameters : parametersList) {
                // The lookup is by URI, so duplicate entries reuse the same plugin, and the hook
                // runs once for each parameters entry.
                IRepositoryPlugin<T> plugin = plugins.get(parameters.getUri());
                if (plugin != null) {
                    applyLinkedUriAndVersionForReport(plugin, parameters);
                }
            }
        }
    }

    /**
     * Each element is cast back to T and passed to refresh(T), so an override of refresh(T)
     * applies to every element.
     */
    public void refresh(List<T> images)
    {
        for (IRepositoryObject iLinkedObject : images) {
            refresh((T) iLinkedObject);
        }
    }

    public void refresh(T image)
    {
        image.refresh();
    }

    public void disconnect(T image)
    {
        image.disconnect();
    }

    /**
     * The plugin's object must implement IRepositoryObjectInternal to reach the setters; the URI
     * comes from the plugin's repository info.
     */
    protected void applyLinkedUriAndVersion(IRepositoryPlugin<T> plugin) throws ReportSDKException
    {
        try {
            IRepositoryObjectInternal iLinkedObject = (IRepositoryObjectInternal) plugin.getObject();
            iLinkedObject.setLinkedURI(plugin.getRepositoryInfo().getURI());
            iLinkedObject.setVersion(plugin.getVersion());
        }
        catch (EnterpriseException e) {
            // The message and cause are kept, but the failure surfaces as an unchecked
            // ReportSDKRuntimeException rather than ReportSDKEnterpriseException.
            throw new ReportSDKRuntimeException(e.getMessage(), e);
        }
    }

    protected void setPluginVersion(IRepositoryPlugin<T> plugin) throws ReportSDKException
    {
        // Only the version is updated; the linked URI is left as it is
        try {
            IRepositoryObjectInternal iLinkedObject = (IRepositoryObjectInternal) plugin.getObject();
            iLinkedObject.setVersion(plugin.getVersion());
        }
        catch (EnterpriseException e) {
            throw new ReportSDKRuntimeException(e.getMessage(), e);
        }
    }

    /**
     * The base version stamps URI and version exactly as applyLinkedUriAndVersion does;
     * RepositoryTextObjectServices overrides it, calls this first, then positions the object and
     * adds it to a section.
     */
    protected void applyLinkedUriAndVersionForReport(IRepositoryPlugin<T> plugin, AddObjectToReportParameters<T> parameters)
        throws ReportSDKException
    {
        try {
            IRepositoryObjectInternal iLinkedObject = (IRepositoryObjectInternal) plugin.getObject();
            iLinkedObject.setLinkedURI(plugin.getRepositoryInfo().getURI());
            iLinkedObject.setVersion(plugin.getVersion());
        }
        catch (EnterpriseException e) {
            throw new ReportSDKRuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Set once by the constructor and used by every subclass through the shared methods above.
     */
    protected EnterpriseRepositoryAgent _agent = null;
}
