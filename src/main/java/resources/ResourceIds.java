/*
 * One-entry attribute id array holding R.attr.circleCrop.
 */
package resources;

import com.brinora.R;

public final class ResourceIds {
	public static final int[] attrIds = new int[] {
		R.attr.circleCrop
	};
}
