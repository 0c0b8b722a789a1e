"""
Post-edge background removal with Larch's autobk; the result is chi(k) on a k axis, and bkg is the
background on the input's energy grid.
"""
from larch import Group
from larch.xafs import autobk


def run(data, xaxis, rbkg, kweight, win, dk, clamp_lo, clamp_hi, nclamp, pre2, norm1, nnorm, **kwargs):
    group = Group()
    autobk(xaxis, data, group=group, rbkg=rbkg, kweight=kweight, win=win, dk=dk,
           clamp_lo=clamp_lo, clamp_hi=clamp_hi, nclamp=nclamp,
           pre_edge_kws={"pre2": pre2, "norm1": norm1, "nnorm": nnorm})
    return {"data": group.chi, "xaxis": group.k, "bkg": group.bkg}
