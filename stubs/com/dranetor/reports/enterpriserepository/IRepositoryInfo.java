package com.dranetor.reports.enterpriserepository;

/**
 * Stand-in for the enterprise repository (CMS) client library's entry location.
 */
public interface IRepositoryInfo
{
    String getURI();
}
