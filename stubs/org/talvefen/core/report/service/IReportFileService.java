/* Stand-in for the talvefen framework's report starter (not served): the stored templates. */
package org.talvefen.core.report.service;

import org.talvefen.core.mp.basic.BasicService;
import org.talvefen.core.report.entity.ReportFileEntity;

public interface IReportFileService extends BasicService<ReportFileEntity> {
}
