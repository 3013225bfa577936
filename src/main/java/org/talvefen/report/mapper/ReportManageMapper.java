package org.talvefen.report.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.talvefen.report.entity.ReportManage;
import org.talvefen.report.vo.LabelValue;
import org.talvefen.report.vo.ReportManageVO;

/**
 * @description：报表管理
 */
public interface ReportManageMapper extends BaseMapper<ReportManage> {

    /**
     * 获取报表管理分页
     *
     * @param page
     * @param query
     * @return
     */
    List<ReportManageVO> selectReportManagePage(IPage page, @Param("query") ReportManageVO query);

    /**
     * 根据编码列表查询一批报表数据
     *
     * @param codeList
     * @return
     */
    List<ReportManageVO> getListByCodes(@Param("codeList") List<String> codeList, @Param("tenantId") String tenantId);

    /**
     * 获取报表文件列表
     *
     * @param queryKey 模糊查询条件
     * @return
     */
    List<LabelValue> getReportFileList(@Param("querykey") String queryKey);

    /**
     * 根据报表代码获取一条报表管理数据
     *
     * @param reportCode
     * @param tenantId
     * @return
     */
    ReportManageVO getOneByCode(@Param("code") String reportCode, @Param("tenantId") String tenantId);

}
