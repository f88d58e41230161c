/*
 * Callback through which a host receives the brand the user tapped.
 */
package bralaLin.Corporate;

import com.daldaro.types.digiglass.core.GetBrandListResponse;

interface BrandSelectionListener
{
    void onBrandSelected(GetBrandListResponse.Brand brand);
}
