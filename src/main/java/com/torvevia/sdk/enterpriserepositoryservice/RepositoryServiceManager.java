/*
 * Looks up one repository agent for a server name and builds six typed service objects that all
 * share that agent. Callers obtain a manager through the static factory, then fetch each service
 * through its getter; every getter returns the instance made in the constructor. If looking up the
 * agent throws EnterpriseException, construction fails with ReportSDKEnterpriseException and no
 * manager is returned.
 */
package com.torvevia.sdk.enterpriserepositoryservice;

import com.jalrolor.reports.common.asserts.CrystalAssert;
import com.dranetor.reports.enterpriserepository.EnterpriseException;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

/**
 * Entry point to the repository object services. All services share one repository agent.
 */
public final class RepositoryServiceManager
{
    /**
     * Each call builds a new manager; any ReportSDKException thrown by the constructor passes
     * through unchanged.
     */
    public static RepositoryServiceManager CreateRepositoryServiceManager(String serverName) throws ReportSDKException 
    {
        return new RepositoryServiceManager(serverName);
    }

    private RepositoryServiceManager(String serverName) throws ReportSDKException
    {
        try {
            _agent = EnterpriseRepositoryAgent.getInstance(serverName);
        }
        catch (EnterpriseException e) {
            // The EnterpriseException is wrapped with an empty message and kept as the cause, so
            // callers deal only with ReportSDKException.
            throw new ReportSDKEnterpriseException(-2147467259, "", e);
        }

        // Every service created below receives this agent, so it is checked before any of them is
        // built.
        CrystalAssert.ASSERT(_agent != null);

        // All six services get the same _agent instance, so they share whatever state that agent
        // holds.
        _generalServices = GeneralRepositoryObjectServices.create(_agent);
        _textObjectServices = RepositoryTextObjectServices.create(_agent);
        _pictureObjectServices = RepositoryPictureObjectServices.create(_agent);
        _customFunctionObjectServices = RepositoryCustomFunctionServices.create(_agent);
        _lovNetworkObjectServices = RepositoryLOVNetworkServices.create(_agent);
        _lovDataSourceObjectServices = RepositoryLOVDataSourceServices.create(_agent);
    }

    public GeneralRepositoryObjectServices getGeneralServices()
    {
        return _generalServices;
    }

    public RepositoryTextObjectServices getTextObjectServices()
    {
        return _textObjectServices;
    }

    public RepositoryPictureObjectServices getPictureObjectServices()
    {
        return _pictureObjectServices;
    }
    
    public RepositoryCustomFunctionServices getCustomFunctionServices()
    {
    	return _customFunctionObjectServices;
    }
    
    public RepositoryLOVNetworkServices getLOVNetworkServices()
    {
        return _lovNetworkObjectServices;
    }

    public RepositoryLOVDataSourceServices getLOVDataSourceServices()
    {
        return _lovDataSourceObjectServices;
    }

    
    /**
     * Each field is set once in the constructor; the null initializers are overwritten before any
     * getter can run.
     */
    private EnterpriseRepositoryAgent _agent = null;
    private GeneralRepositoryObjectServices _generalServices = null;
    private RepositoryTextObjectServices _textObjectServices = null;
    private RepositoryPictureObjectServices _pictureObjectServices = null;
    private RepositoryCustomFunctionServices _customFunctionObjectServices = null;
    private RepositoryLOVNetworkServices _lovNetworkObjectServices = null;
    private RepositoryLOVDataSourceServices _lovDataSourceObjectServices = null;

}
