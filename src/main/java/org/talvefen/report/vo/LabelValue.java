/*
 * Holds one drop-down option: its display label and submitted value.
 */
package org.talvefen.report.vo;

import lombok.Data;

/**
 * 下拉选项
 *
 */
@Data
public class LabelValue {
	private String label;
	private String value;
}
