package com.torvevia.sdk.enterpriserepositoryservice;

import com.dranetor.reports.enterpriserepository.EnterpriseException;
import com.dranetor.reports.enterpriserepository.IRepositoryPlugin;
import com.dranetor.sdk.occa.report.definition.ISection;
import com.dranetor.sdk.occa.report.definition.ITextObject;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.ReportSDKRuntimeException;

/**
 * Handles Text Object-specific repository service operations.
 * 
 */
public final class RepositoryTextObjectServices extends RepositorySpecificObjectServicesBase<ITextObject>
{
    /**
     * Package-private, so callers get this service through RepositoryServiceManager.
     */
    static RepositoryTextObjectServices create(EnterpriseRepositoryAgent agent)
    {
        return new RepositoryTextObjectServices(agent);
    }

    private RepositoryTextObjectServices(EnterpriseRepositoryAgent agent)
    {
        super(agent);
    }

    public static final class ReplaceTextObjectInRepositoryParameters extends
        UpdateObjectInRepositoryParameters<ITextObject>
    {
        /**
         * The parameter constructors are package-private. Outside code builds them through the
         * CreateParametersFor... methods.
         */
        ReplaceTextObjectInRepositoryParameters(ITextObject textObject, String name, String folder,
            String description) throws ReportSDKException
        {
            super(textObject, name, folder, description);
        }
    }

    public static final class AddTextObjectToRepositoryParameters extends PublishObjectToRepositoryParameters<ITextObject>
    {
        AddTextObjectToRepositoryParameters(ITextObject image, String name, String description, String folder,
            String version) throws ReportSDKException
        {
            super(image, name, description, folder, version);
        }
    }

    public static final class SaveTextObjectToReportParameters extends AddObjectToReportParameters<ITextObject>
    {
        /**
         * The base constructor checks run first. Zero is accepted for top and left; only negative
         * values are rejected.
         */
        SaveTextObjectToReportParameters(String uri, String newGuid, ISection section, int top, int left)
            throws ReportSDKException
        {
            super(uri, newGuid);

            if (section == null || top < 0 || left < 0) {
                throw new ReportSDKEnterpriseException(-2147467259, "Invalid Parameter");
            }

            _section = section;
            _top = top;
            _left = left;
        }

        ISection getSection()
        {
            return _section;
        }

        int getLeft()
        {
            return _left;
        }

        int getTop()
        {
            return _top;
        }

        private ISection _section;
        private int _top;
        private int _left;
    }

    @Override
    protected Class<ITextObject> getObjectClass()
    {
        return ITextObject.class;
    }

    /**
     * The object is linked first, then placed and named, then added to the section. The parameter
     * must be a SaveTextObjectToReportParameters; any other subtype fails the cast with
     * ClassCastException.
     */
    @Override
    protected void applyLinkedUriAndVersionForReport(IRepositoryPlugin<ITextObject> plugin,
        AddObjectToReportParameters<ITextObject> parameter) throws ReportSDKException
    {
        super.applyLinkedUriAndVersionForReport(plugin, parameter);

        SaveTextObjectToReportParameters parameters = (SaveTextObjectToReportParameters) parameter;
        ISection section = parameters.getSection();
        int top = parameters.getTop();
        int left = parameters.getLeft();

        try {
            ITextObject textobject = plugin.getObject();
            // The position is used as given. The parameters constructor has already rejected
            // negative values.
            textobject.setLeft(left);
            textobject.setTop(top);
            textobject.setName(parameter.getName());
            // The object is added last, so it enters the section already linked, positioned and
            // named.
            section.getReportObjects().add(textobject);
        }
        catch (EnterpriseException e) {
            throw new ReportSDKRuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Creates a parameters object for adding Text Object to repository.
     * 
     * @param image
     *            (in) Text Object image
     * @param name
     *            (in) Name of Text Object
     * @param description
     *            (in) Description of Text Object
     * @param folder
     *            (in) Folder in which Text Object is created
     * @param version
     *            (in) Version of Text Object
     * @returns A AddTextObjectToRepositoryParameters object
     */
    public PublishObjectToRepositoryParameters<ITextObject> CreateParametersForAddTextObjectToRepository(
        ITextObject image, String name, String description, String folder, String version) throws ReportSDKException
    {
        return new AddTextObjectToRepositoryParameters(image, name, description, folder, version);
    }

    /**
     * Creates a parameters object for replacing Text Object in CMS.
     * 
     * @param image
     *            (in) Text Object image
     * @param name
     *            (in) Name of Text Object
     * @param folder
     *            (in) Folder to which Text Object is replaced
     * @param description
     *            (in) Description of Text Object
     * @returns A ReplaceTextObjectInRepositoryParameters object
     */
    public UpdateObjectInRepositoryParameters<ITextObject> CreateParametersForReplaceTextObjectInRepository(
        ITextObject image, String name, String folder, String description) throws ReportSDKException
    {
        return new ReplaceTextObjectInRepositoryParameters(image, name, folder, description);
    }

    /**
     * Creates a parameters object for saving Text Object to a report.
     * 
     * <p>
     * The caller specifies the position in the section at which the Text Object is placed.
     * 
     * <p>Throws <code>ReportSDKEnterpriseException</code> if the section is null or a position is negative
     * 
     * @param uri
     *            (in) CMS URI of Text Object
     * @param guid
     *            (in) GUID of Text Object
     * @param section
     *            (in) Section to which Text Object is added
     * @param top
     *            (in) Top of Text Object on Section
     * @param left
     *            (in) Left of Text Object on Section
     * @returns A SaveTextObjectToReportParameters object.
     */
    public AddObjectToReportParameters<ITextObject> CreateParametersForSaveTextObjectToReport(String uri,
        String guid, ISection section, int top, int left) throws ReportSDKException
    {
        // Each call returns a new parameters object. Nothing is retrieved or added until the
        // object is passed to addObjectToReport or addObjectsToReport.
        return new SaveTextObjectToReportParameters(uri, guid, section, top, left);
    }
}
