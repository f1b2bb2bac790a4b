package app.profiling;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Measures each CPU core's load as the kernel reports it: the core's current frequency in percent
 * of its highest (0 for a core that is off). run() takes a sample; getCpuUsages() gives the last.
 */
public final class CpuUsageTracker implements Runnable {
    public final int cores = Runtime.getRuntime().availableProcessors();
    public volatile List<Integer> usages;

    public boolean isSupported() {
        return new File(path(0, "cpuinfo_max_freq")).canRead();
    }

    public List<Integer> getCpuUsages() {
        return usages;
    }

    @Override
    public void run() {
        List<Integer> sample = new ArrayList<>(cores);
        for (int core = 0; core < cores; core++) {
            long max = read(path(core, "cpuinfo_max_freq"));
            long current = read(path(core, "scaling_cur_freq"));
            sample.add(max > 0 && current > 0 ? (int) (current * 100 / max) : 0);
        }
        usages = sample;
    }

    public static String path(int core, String name) {
        return "/sys/devices/system/cpu/cpu" + core + "/cpufreq/" + name;
    }

    public static long read(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? -1 : Long.parseLong(line.trim());
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
    }
}
