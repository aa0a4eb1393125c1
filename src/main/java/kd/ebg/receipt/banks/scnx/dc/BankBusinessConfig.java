/*
 * Property configuration for the SCNX_DC bank version; it adds no items of its own and returns
 * only the bank-additional items inherited from BankPropertyConfig.
 */
package kd.ebg.receipt.banks.scnx.dc;

import java.util.List;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {
	@Override
	public List<PropertyConfigItem> getAllPropertyConfigItems() {
		return this.getBankAddtionalPropertyConfigItems();
	}

	@Override
	public String getBankVersionID() {
		return "SCNX_DC";
	}
}
