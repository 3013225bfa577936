/* Stand-in for the talvefen framework's report starter (not served): the stored templates. */
package org.talvefen.core.report.service.impl;

import org.springframework.stereotype.Service;
import org.talvefen.core.mp.basic.BasicServiceImpl;
import org.talvefen.core.report.entity.ReportFileEntity;
import org.talvefen.core.report.mapper.ReportFileMapper;
import org.talvefen.core.report.service.IReportFileService;

@Service
public class ReportFileServiceImpl extends BasicServiceImpl<ReportFileMapper, ReportFileEntity> implements IReportFileService {
}
