/* Stand-in for the host receipt framework: the store of the tasks' download lists. */
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.List;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public interface DownloadListDetailService {

    List<DownloadListDetail> selectByRefId(long taskId);

    void deleteById(List<Long> ids);
}
