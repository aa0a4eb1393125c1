/* Stand-in for the host receipt framework: its download list store, held in memory, a Spring bean. */
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class MemoryDownloadListDetailService implements DownloadListDetailService {

    private final Map<Long, DownloadListDetail> details = new TreeMap<>();
    private long lastId;

    /**
     * Stores a stage's records for the task; a record not stored before gets a new id.
     */
    public synchronized void save(long taskId, List<DownloadListDetail> records) {
        for (DownloadListDetail record : records) {
            if (record.getId() == null) {
                record.setId(++lastId);
            }
            record.setRefId(taskId);
            details.put(record.getId(), record);
        }
    }

    @Override
    public synchronized List<DownloadListDetail> selectByRefId(long taskId) {
        return details.values().stream().filter(d -> d.getRefId() == taskId).collect(Collectors.toCollection(ArrayList::new));
    }

    @Override
    public synchronized void deleteById(List<Long> ids) {
        ids.forEach(details::remove);
    }
}
