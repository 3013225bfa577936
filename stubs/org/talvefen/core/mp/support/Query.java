/* Stand-in for the talvefen framework's Query (not served): the page asked for. */
package org.talvefen.core.mp.support;

import lombok.Data;

@Data
public class Query {
	private Integer current;
	private Integer size;
}
