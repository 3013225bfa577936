package org.talvefen.report.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @description：学生学号、考生号
 */
@ApiModel(value = "学生学号、考生号", description = "学生学号、考生号")
public class StuNosDTO {

    @ApiModelProperty(value = "学号")
    private String studentNo;
    @ApiModelProperty(value = "高考考生号")
    private String candidateNo;

    @ApiModelProperty(value = "姓名")
    private String studentName;

    public String getStudentNo() {
        return studentNo;
    }

    public String getCandidateNo() {
        return candidateNo;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public void setCandidateNo(String candidateNo) {
        this.candidateNo = candidateNo;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StuNosDTO)) return false;
        final StuNosDTO other = (StuNosDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$studentNo = this.getStudentNo();
        final Object other$studentNo = other.getStudentNo();
        if (this$studentNo == null ? other$studentNo != null : !this$studentNo.equals(other$studentNo)) return false;
        final Object this$candidateNo = this.getCandidateNo();
        final Object other$candidateNo = other.getCandidateNo();
        if (this$candidateNo == null ? other$candidateNo != null : !this$candidateNo.equals(other$candidateNo))
            return false;
        final Object this$studentName = this.getStudentName();
        final Object other$studentName = other.getStudentName();
        if (this$studentName == null ? other$studentName != null : !this$studentName.equals(other$studentName))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof StuNosDTO;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $studentNo = this.getStudentNo();
        result = result * PRIME + ($studentNo == null ? 43 : $studentNo.hashCode());
        final Object $candidateNo = this.getCandidateNo();
        result = result * PRIME + ($candidateNo == null ? 43 : $candidateNo.hashCode());
        final Object $studentName = this.getStudentName();
        result = result * PRIME + ($studentName == null ? 43 : $studentName.hashCode());
        return result;
    }

    public String toString() {
        return "StuNosDTO(studentNo=" + this.getStudentNo() + ", candidateNo=" + this.getCandidateNo() + ", studentName=" + this.getStudentName() + ")";
    }

}
