/*
 * Holds the expected success return code and this bank's version identifier.
 */
package kd.ebg.receipt.banks.scnx.dc.service.receipt.utils;

public interface ScnxConstants {
    String RETURN_CODE_SUCCESS = "000000";
    String BANK_VERSION = "SCNX_DC";
}
