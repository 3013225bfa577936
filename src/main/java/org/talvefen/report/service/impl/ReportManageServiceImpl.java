/*
 * Serves report configuration records for the current tenant. It pages records and adds dictionary
 * names to them, and it turns a comma-separated code list into records with preview URLs. It saves
 * records after setting the tenant and normalizing parameters, and it deletes them one id at a
 * time with a tally. Query keys are wrapped in % before reaching the mapper, so the mapper's SQL
 * receives ready LIKE patterns.
 */
package org.talvefen.report.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.talvefen.core.mp.basic.BasicServiceImpl;
import org.talvefen.core.secure.utils.AuthUtil;
import org.talvefen.core.tool.api.R;
import org.talvefen.core.tool.utils.Func;
import org.talvefen.core.tool.utils.StringUtil;
import org.talvefen.report.entity.ReportManage;
import org.talvefen.report.mapper.ReportManageMapper;
import org.talvefen.report.service.IReportManageService;
import org.talvefen.report.vo.LabelValue;
import org.talvefen.report.vo.ReportManageVO;
import org.talvefen.system.cache.DictCache;
import org.talvefen.system.cache.DictSysAndBizCache;
import org.talvefen.system.cache.SysCache;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description：报表管理
 */

@Service
public class ReportManageServiceImpl extends BasicServiceImpl<ReportManageMapper, ReportManage> implements IReportManageService {

    @Override
    public IPage<ReportManageVO> selectReportManagePage(IPage<ReportManageVO> page, ReportManageVO reportManage) {

        // The caller's VO is modified in place, e.g. "sales" becomes "%sales%"; a blank key is
        // passed through unchanged.
        if (StringUtil.isNotBlank(reportManage.getQueryKey())) {
            reportManage.setQueryKey("%" + reportManage.getQueryKey() + "%");
        }

        List<ReportManageVO> vos = baseMapper.selectReportManagePage(page, reportManage);
        if (vos != null && vos.size() > 0) {
            vos.forEach(vo -> {
                // 获取报表分类名称
                if (StringUtil.isNotBlank(vo.getReportType())) {
                    vo.setReportTypeName(DictCache.getValue("service_type", vo.getReportType()));
                }
                // 获取参数数组及名称链接字符串
                if (StringUtil.isNotBlank(vo.getParams())) {
                    // params holds comma-separated codes, e.g. "a,b" gives the array {"a","b"},
                    // while the name text comes from the dictionary shared by system and business
                    // entries.
                    vo.setParamsArray(vo.getParams().split(","));
                    //利用缓存获取名称，注意是业务和系统共用的字典
                    vo.setParamsName(DictSysAndBizCache.getDictSysAndBiz("report_params", vo.getParams()));
                }
                // 获取报表性质
                if (StringUtil.isNotBlank(vo.getReportNature())) {
                    vo.setReportNatureName(DictCache.getValue("report_nature", vo.getReportNature()));
                }
            });
        }

        // The mapped list replaces whatever records the page held, and the same page object is
        // returned.
        return page.setRecords(vos);
    }

    @Override
    public List<ReportManageVO> getListByCodes(String codes) {
        // A code string such as "r1,r2" becomes two codes; only an input made solely of commas
        // yields no elements, and then an empty list is returned without querying.
        String[] split = codes.split(",");
        if (split.length <= 0) {
            return new ArrayList<>();
        }
        String domain = SysCache.getParamByKey("NGINX_ADDR");
        String str = "api/blade-report/ureport/preview?_u=blade-";
        // Preview prefix = system parameter value + fixed preview path; each record's URL is this
        // prefix followed by its report file name.
        String commStr = domain + str;

        List<String> arrayList = new ArrayList<>(Arrays.asList(split));
        List<ReportManageVO> listByCodes = baseMapper.getListByCodes(arrayList, AuthUtil.getTenantId());
        // 在报表文件名称前面加上预览地址
        if (listByCodes != null && listByCodes.size() > 0) {
            listByCodes.forEach(vo -> {
                vo.setReportUrl(commStr + vo.getReportFileName());
            });
        }
        return listByCodes;
    }

    @Override
    public List<LabelValue> getReportFileList(String queryKey) {
        if (StringUtil.isNotBlank(queryKey)) {
            queryKey = "%".concat(queryKey.trim()).concat("%");
        }
        return baseMapper.getReportFileList(queryKey);
    }

    @Override
    public boolean saveOrUpdateReportManage(ReportManageVO reportManage) {
        reportManage.setTenantId(AuthUtil.getTenantId());
        // An id of -1 marks a new record: clearing it lets saveOrUpdate insert instead of update.
        if (reportManage.getId() != null && reportManage.getId() == -1L) {
            reportManage.setId(null);
        }
        String[] paramsArray = reportManage.getParamsArray();
        // A null or empty array leaves the incoming params value as it is.
        if (paramsArray != null && paramsArray.length > 0) {
            reportManage.setParams(Func.join(paramsArray));
        }
        return saveOrUpdate(reportManage);
    }

    @Override
    public ReportManageVO getOneByCode(String code) {
        return baseMapper.getOneByCode(code, AuthUtil.getTenantId());
    }

    /**
     * 根据id列表逐条删除，并统计成功与失败条数
     *
     * @param idList
     * @return
     */
    @Override
    public R deleteByIds(List<Long> idList) {
        int cntSuccess = 0;
        int cntFail = 0;
        // Each id is deleted separately so one failure does not stop the rest. The result is
        // always a success response whose message carries both counts, e.g. 3 ids with 1 failure
        // reports 2 deleted and 1 failed.
        for (Long id : idList) {
            boolean res = deleteById(id);
            if (res) {
                cntSuccess++;
            } else {
                cntFail++;
            }
        }
        return R.success(StringUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail, "报表菜单配置已被使用，不可删除"));
    }

    @Transactional
    boolean deleteById(Long id) {
        return this.removeById(id);
    }

}
