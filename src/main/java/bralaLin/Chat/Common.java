/*
 * Maps a module package result onto the chat package state in Settings and saves it: -1 when there
 * is no result, 0 when it is not purchased, otherwise 1 or 2.
 */
package bralaLin.Chat;

import com.daldaro.common.Settings;
import com.daldaro.types.digiglass.modulepackage.ModulePackage;

class Common 
{ 
	 // handle modulepackage info
    public static void SetModulePackageInformation(ModulePackage result) throws Exception    
    {
		Settings s = Settings.getInstance();
		if (result != null)
		{					
			if (result.getIsPurchased())
			{	
				// Duration type 2 gives state 2; type 1 and every other value, unknown ones
				// included, give state 1.
				switch (result.getPurchasedDurationType())
				{			
					case (1):
						s.setChatPackageState(1);
						break;
					case (2):
						s.setChatPackageState(2);
						break;
					default:
						s.setChatPackageState(1);
						break;
				}
			}
			else
			{
				s.setChatPackageState(0);
			}
		}
		else
		{// no package information available
			s.setChatPackageState(-1);
		}
		// save to prefs
		s.saveData("chatPackageState",s.getChatPackageState());
	}
}
