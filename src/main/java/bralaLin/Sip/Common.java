/*
 * Maps a module package to a numeric SIP package state in Settings and saves it under
 * "sipPackageState": -1 when there is no package, 0 when it is not purchased, 2 for duration type
 * 2, and 1 for any other purchased type.
 */
package bralaLin.Sip;

import com.daldaro.common.Settings;
import com.daldaro.types.digiglass.modulepackage.ModulePackage;

class Common {
	public static void SetModulePackageInformation(ModulePackage modulePackage) throws Exception {
		Settings settings = Settings.getInstance();

		if (modulePackage != null) {
			if (modulePackage.getIsPurchased()) {
				switch (modulePackage.getPurchasedDurationType()) {
					case 1:
						settings.setSipPackageState(1);
						break;
					case 2:
						settings.setSipPackageState(2);
						break;
					default: // unknown duration types fall back to state 1
						settings.setSipPackageState(1);
						break;
				}
			} else {
				// package not purchased
				settings.setSipPackageState(0);
			}
		} else {
			// no module package
			settings.setSipPackageState(-1);
		}
		// The save runs after every branch, so the stored value always matches the state just set.
		settings.saveData("sipPackageState", settings.getSipPackageState());
	}
}
