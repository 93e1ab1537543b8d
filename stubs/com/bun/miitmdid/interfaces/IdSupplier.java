// Stand-in for the MSA OAID SDK's com.bun.miitmdid.interfaces.IdSupplier: hands out the OAID.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
