/*
 * Exposes CRUD and lookup endpoints for report menu configuration records, delegating each one to
 * IReportManageService. Detail and list convert entities to view objects through
 * ReportManageWrapper, while the custom page endpoint returns the service's view objects directly.
 * Submit requires a non-blank code that no other record uses before it saves or updates.
 */
package org.talvefen.report.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.talvefen.core.boot.ctrl.BladeController;
import org.talvefen.core.log.annotation.ApiLog;
import org.talvefen.core.mp.support.Condition;
import org.talvefen.core.mp.support.Query;
import org.talvefen.core.secure.annotation.PreAuth;
import org.talvefen.core.tool.api.R;
import org.talvefen.core.tool.utils.Func;
import org.talvefen.core.tool.utils.StringUtil;
import org.talvefen.report.entity.ReportManage;
import org.talvefen.report.service.IReportManageService;
import org.talvefen.report.vo.ReportManageVO;
import org.talvefen.report.wrapper.ReportManageWrapper;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 报表菜单配置 控制器
 *
 */
@RestController
@RequestMapping("/reportmanage")
@PreAuth("permissionAll()")
@AllArgsConstructor
@Api(value = "报表菜单配置", tags = "报表菜单配置接口")
public class ReportManageController extends BladeController {

	/**
	 * Injected through the Lombok-generated constructor.
	 */
	private final IReportManageService reportManageService;

	/**
	 * 详情
	 */
	@ApiLog("详情 报表菜单配置")
	@GetMapping("/detail")
	@ApiOperation(value = "详情", notes = "传入reportManage")
	public R<ReportManageVO> detail(ReportManage reportManage) {
		// The query is built from the bound request parameters; detail is null when no row
		// matches.
		ReportManage detail = reportManageService.getOne(Condition.getQueryWrapper(reportManage));
		return R.data(ReportManageWrapper.build().entityVO(detail));
	}

	/**
	 * 分页
	 */
	@ApiLog("分页 报表菜单配置")
	@GetMapping("/list")
	@ApiOperation(value = "分页", notes = "传入reportManage")
	public R<IPage<ReportManageVO>> list(ReportManage reportManage, Query query) {
		// Uses the generic MyBatis-Plus page query, then converts each entity on the page to a
		// view object.
		IPage<ReportManage> pages = reportManageService.page(Condition.getPage(query), Condition.getQueryWrapper(reportManage));
		return R.data(ReportManageWrapper.build().pageVO(pages));
	}

	/**
	 * 自定义分页
	 */
	@ApiLog("自定义分页 报表菜单配置")
	@GetMapping("/page")
	@ApiOperation(value = "分页", notes = "传入reportManage")
	public R<IPage<ReportManageVO>> page(ReportManageVO reportManage, Query query) {
		// Uses the service's own paged query, which already yields view objects, so no wrapper is
		// needed.
		IPage<ReportManageVO> pages = reportManageService.selectReportManagePage(Condition.getPage(query), reportManage);
		return R.data(pages);
	}

	/**
	 * 新增
	 */
	@ApiLog("新增 报表菜单配置")
	@PostMapping("/save")
	@ApiOperation(value = "新增", notes = "传入reportManage")
	public R save(@Valid @RequestBody ReportManage reportManage) {
		return R.status(reportManageService.save(reportManage));
	}

	/**
	 * 修改
	 */
	@ApiLog("修改 报表菜单配置")
	@PostMapping("/update")
	@ApiOperation(value = "修改", notes = "传入reportManage")
	public R update(@Valid @RequestBody ReportManage reportManage) {
		return R.status(reportManageService.updateById(reportManage));
	}

	/**
	 * 新增或修改
	 */
	@ApiLog("新增或修改 报表菜单配置")
	@PostMapping("/submit")
	@ApiOperation(value = "新增或修改", notes = "传入reportManage")
	public R submit(@Valid @RequestBody ReportManageVO reportManage) {
		// A blank code is rejected before any database query runs.
		if (StringUtil.isBlank(reportManage.getCode())) return R.fail("code 不能为空");
		long count = 0;
		// A null id or -1 means a new record, so any row with the same code counts as a clash. For
		// an existing record its own row is excluded: resubmitting id 4 with code "sales" counts
		// only other rows, giving 0.
		if (reportManage.getId() == null || reportManage.getId() == -1L)
			count = reportManageService.count(Wrappers.<ReportManage>lambdaQuery()
				.eq(ReportManage::getCode, reportManage.getCode()));
		else
			count = reportManageService.count(Wrappers
				.<ReportManage>lambdaQuery()
				.eq(ReportManage::getCode, reportManage.getCode())
				.ne(ReportManage::getId, reportManage.getId()));
		if (count > 0) return R.fail("code 不能重复");

		// Runs only after the code check passes; the service decides between insert and update.
		return R.status(reportManageService.saveOrUpdateReportManage(reportManage));
	}


	/**
	 * 删除
	 */
	@ApiLog("删除 报表菜单配置")
	@PostMapping("/remove")
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// ids is a comma-separated string such as "3,8", converted to longs; the service builds
		// the reply itself.
		return reportManageService.deleteByIds(Func.toLongList(ids));
	}

	/**
	 * 根据code查询url
	 */
	@ApiLog("根据code获取报表url ")
	@GetMapping("/getReportUrlByCode")
	@ApiOperation(value = "查询", notes = "传入codes")
	public R getReportUrlByCode(@ApiParam(value = "codes", required = true) @RequestParam String codes) {
		// The raw codes string is passed to the service unparsed.
		return R.data(reportManageService.getListByCodes(codes));
	}


	/**
	 * 获取报表list
	 */
	@ApiLog("获取报表list ")
	@GetMapping("/getReportFileList")
	@ApiOperation(value = "获取报表list", notes = "获取报表list")
	public R getReportFileList(String queryKey) {
		// queryKey may be absent; the download controller calls the same service method with null
		// to get the full template list.
		return R.data(reportManageService.getReportFileList(queryKey));
	}
}
