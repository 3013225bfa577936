package org.talvefen.report.service;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

import org.talvefen.core.mp.basic.BasicService;
import org.talvefen.core.tool.api.R;
import org.talvefen.report.entity.ReportManage;
import org.talvefen.report.vo.LabelValue;
import org.talvefen.report.vo.ReportManageVO;

/**
 * @description：报表管理
 */
public interface IReportManageService extends BasicService<ReportManage> {

    /**
     * 报表管理分页
     *
     * @param page
     * @param reportManage
     * @return
     */
    IPage<ReportManageVO> selectReportManagePage(IPage<ReportManageVO> page, ReportManageVO reportManage);

    /**
     * 根据id列表执行删除
     *
     * @param idList
     * @return
     */
    R deleteByIds(List<Long> idList);

    /**
     * 根据编码字符串列表（编码用逗号分隔）取出一批数据
     *
     * @param codes
     * @return
     */
    List<ReportManageVO> getListByCodes(String codes);

    /**
     * 获取报表文件列表
     *
     * @param queryKey
     * @return
     */
    List<LabelValue> getReportFileList(String queryKey);

    /**
     * 保存或修改报表管理信息
     *
     * @param reportManage
     * @return
     */
    boolean saveOrUpdateReportManage(ReportManageVO reportManage);

    /**
     * 根据报表代码获取一条报表管理数据
     *
     * @param reportCode
     * @return
     */
    ReportManageVO getOneByCode(String reportCode);
}
