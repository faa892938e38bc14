package com.ibm.ldap.admin.replication.common;

/**
 * An agreement still to be written, with the subentries of its two ends: the supplier, under
 * which the agreement goes, and the consumer it replicates to.
 */
public class ReplicaRelation
{
    private String strSupplier;

    private String strConsumer;

    private ReplicationAgreement agreement;

    public ReplicaRelation(String strSupplier, String strConsumer, ReplicationAgreement agreement)
    {
        this.strSupplier = strSupplier;
        this.strConsumer = strConsumer;
        this.agreement = agreement;
    }

    public String getSupplier()
    {
        return strSupplier;
    }

    public String getConsumer()
    {
        return strConsumer;
    }

    public ReplicationAgreement getAgreement()
    {
        return agreement;
    }
}
